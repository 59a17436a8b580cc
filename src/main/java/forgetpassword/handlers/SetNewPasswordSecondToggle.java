/*
 * Shows or hides the field returned by getEditAgainPwd on the set-new-password screen whenever the
 * bound check box toggles. Checked shows plain text; unchecked masks it again.
 */
package forgetpassword.handlers;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.galravex.gamesdk.ui.forgetpssword.SetNewPasswordActivity;

public final class SetNewPasswordSecondToggle implements CompoundButton.OnCheckedChangeListener{
    public final SetNewPasswordActivity activity;

    public SetNewPasswordSecondToggle(SetNewPasswordActivity activity) {
        this.activity = activity;
    }

    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SetNewPasswordActivity.getEditAgainPwd(activity).setTransformationMethod(
            isChecked ? HideReturnsTransformationMethod.getInstance() :
                PasswordTransformationMethod.getInstance());
        // Swapping the transformation method can move the caret, so the caret is put back after
        // the last character. For a five-character entry, that is index 5.
        SetNewPasswordActivity.getEditAgainPwd(activity).setSelection(
            SetNewPasswordActivity.getEditAgainPwd(activity).getText().length());
    }
}
