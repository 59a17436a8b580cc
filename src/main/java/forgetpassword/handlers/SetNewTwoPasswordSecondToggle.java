/*
 * Shows or hides the field returned by getEditNewPwd on its two-password screen whenever the bound
 * check box toggles. Checked shows plain text; unchecked masks it again.
 */
package forgetpassword.handlers;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.galravex.gamesdk.ui.forgetpssword.SetNewTwoPasswordActivity;

public final class SetNewTwoPasswordSecondToggle implements CompoundButton.OnCheckedChangeListener{
    public final SetNewTwoPasswordActivity activity;

    public SetNewTwoPasswordSecondToggle(SetNewTwoPasswordActivity activity) {
        this.activity = activity;
    }

    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SetNewTwoPasswordActivity.getEditNewPwd(activity).setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() :
            PasswordTransformationMethod.getInstance());
        // Swapping the transformation method can move the caret, so the caret is put back after
        // the last character. An empty field gives index 0.
        SetNewTwoPasswordActivity.getEditNewPwd(activity).setSelection(SetNewTwoPasswordActivity.getEditNewPwd(activity).getText().length());
    }
}
