/*
 * A click listener that closes the change-password phone-verification screen by calling finish()
 * on the activity passed to its constructor.
 */
package app.changepassword;

import android.view.View;

import com.galravex.gamesdk.ui.changepassword.ChangePasswordVerificationPhone;

public final class PhoneVerificationCloseListener implements View.OnClickListener {

    public final ChangePasswordVerificationPhone activity;

    public PhoneVerificationCloseListener(ChangePasswordVerificationPhone activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        activity.finish();
    }
}
