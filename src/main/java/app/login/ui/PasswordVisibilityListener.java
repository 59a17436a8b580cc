/*
 * Switches the login screen's password field between plain and masked text when a checkable button
 * changes state.
 */
package app.login.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.galravex.gamesdk.login.view.PasswordLoginActivity;

public final class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final PasswordLoginActivity activity;

    public PasswordVisibilityListener(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked uses HideReturnsTransformationMethod to show the characters plainly, and
        // unchecked restores PasswordTransformationMethod's masking.
        PasswordLoginActivity.getPasswordEditText(this.activity).setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor after the last character, for example index 8 for an eight-character
        // password, so typing continues at the end.
        PasswordLoginActivity.getPasswordEditText(this.activity).setSelection(PasswordLoginActivity.getPasswordEditText(this.activity).getText().length());
    }
}
