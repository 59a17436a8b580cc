/*
 * Shows or hides the second password field of the password-change screen whenever the bound check
 * box toggles. Checked shows plain text; unchecked masks the characters again.
 */
package app.changepassword;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.galravex.gamesdk.ui.changepassword.ChangePassWordActivity;

public final class ChangePwdToggleSecond implements CompoundButton.OnCheckedChangeListener {

    public final ChangePassWordActivity activity;

    public ChangePwdToggleSecond(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ChangePassWordActivity.getEditSecondPwd(activity).setTransformationMethod(
            isChecked ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Swapping the transformation method can move the caret, so the caret is put back after
        // the last character. An empty field gives index 0.
        ChangePassWordActivity.getEditSecondPwd(activity)
            .setSelection(ChangePassWordActivity.getEditSecondPwd(activity).getText().length());
    }
}
