/*
 * Shows or hides the password field of the phone-based password screen whenever the bound check
 * box toggles. Checked shows plain text; unchecked masks the characters again.
 */
package forgetpassword.handlers;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.galravex.gamesdk.ui.forgetpssword.PhoneChangePwdActivity;

public final class PhoneChangePwdToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final PhoneChangePwdActivity activity;

    public PhoneChangePwdToggleListener(PhoneChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PhoneChangePwdActivity.getEditPwd(activity).setTransformationMethod(
            isChecked ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Swapping the transformation method can move the caret, so the caret is put back after
        // the last character. For a five-character entry, that is index 5.
        PhoneChangePwdActivity.getEditPwd(activity)
            .setSelection(PhoneChangePwdActivity.getEditPwd(activity).getText().length());
    }
}
