package app.changepassword;

import android.view.View;

import com.galravex.gamesdk.ui.changepassword.ChangePasswordVerificationPhone;

public final class PhoneVerificationCloseListener implements View.OnClickListener {

    public final ChangePasswordVerificationPhone phone;

    public PhoneVerificationCloseListener(ChangePasswordVerificationPhone phone) {
        this.phone = phone;
    }

    @Override public final void onClick(View v) {
        phone.finish();
    }
}
