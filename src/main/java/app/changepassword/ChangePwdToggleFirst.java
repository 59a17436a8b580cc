/*
 * Shows or hides the first password field of the password-change screen whenever the bound check
 * box toggles. Checked shows plain text; unchecked masks the characters again.
 */
package app.changepassword;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.galravex.gamesdk.ui.changepassword.ChangePassWordActivity;

public final class ChangePwdToggleFirst implements CompoundButton.OnCheckedChangeListener {

    public final ChangePassWordActivity activity;

    public ChangePwdToggleFirst(ChangePassWordActivity activity) {
        this.activity = activity;
    }

    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ChangePassWordActivity.getEditFirstPwd(activity).setTransformationMethod(
            isChecked ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Swapping the transformation method can move the caret, so the caret is put back after
        // the last character. For a five-character entry, that is index 5.
        ChangePassWordActivity.getEditFirstPwd(activity)
            .setSelection(ChangePassWordActivity.getEditFirstPwd(activity).getText().length());
    }
}
