/*
 * Opens FindUserNamePhoneChangePwdActivity from the password login screen whenever the attached
 * view is clicked.
 */
package app.login.ui;

import android.content.Intent;
import android.view.View;

import com.galravex.gamesdk.login.view.PasswordLoginActivity;
import com.galravex.gamesdk.ui.forgetpssword.FindUserNamePhoneChangePwdActivity;

public final class ForgetPasswordClickListener implements View.OnClickListener {
    public final PasswordLoginActivity activity;

    public ForgetPasswordClickListener(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // The login activity is the Context that the explicit Intent is built from and started
        // with.
        this.activity.startActivity(new Intent(this.activity, FindUserNamePhoneChangePwdActivity.class));
    }
}
