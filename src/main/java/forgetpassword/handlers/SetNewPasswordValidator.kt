/*
 * Validates a new password and its repeat in a fixed order, showing a toast for the first rule
 * broken and calling requestPasswordChange only when every rule passes. Checks run from cheap
 * field tests to a stored-preference lookup and a character-class test.
 */
package forgetpassword.handlers

import android.content.Context
import com.galravex.gamesdk.ui.forgetpssword.SetNewPasswordActivity
import common.util.SdkUtils
import login.LoginManager
import login.PasswordUtils
import login.ProxyUtils

/**
 * 功能描述：SetNewPasswordValidator
 */
internal class SetNewPasswordValidator(private val activity: SetNewPasswordActivity) : () -> Unit {

    override fun invoke() {
        if (activity.editNewPwd.text.toString().isEmpty()) {
            SdkUtils.showToast(
                activity,
                activity.getString(ProxyUtils.getString("please_input_new_password"))
            )
        } else if (activity.editNewPwd.text.toString().length < 6) {
            SdkUtils.showToast(
                activity,
                activity.getString(ProxyUtils.getString("password_min_size"))
            )
        } else if (activity.editNewPwd.text.toString() != activity.editAgainPwd.text.toString()) {
            SdkUtils.showToast(
                activity,
                activity.getString(ProxyUtils.getString("input_new_pwd_error"))
            )
        } else {

            // Reads the saved username from the "xqhy_sp_login" preferences through the
            // LoginManager context rather than this activity.
            val sharedPreferences = LoginManager.getContext()
                .getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
            // With no saved username the default is returned, so a non-empty password passes this
            // check.
            val username = sharedPreferences.getString("username", "")!!
            if ((username == activity.editNewPwd.text.toString())) {
                SdkUtils.showToast(
                    activity,
                    activity.getString(ProxyUtils.getString("account_and_password_cannot_be_the_same"))
                )
            } else {
                // The composition rule is decided by PasswordUtils.isNumberAndEnglish; only when
                // it returns true is the change requested.
                if (PasswordUtils.isNumberAndEnglish(activity.editNewPwd.text.toString())) {
                    activity.requestPasswordChange()
                } else {
                    SdkUtils.showToast(activity, activity.getString(ProxyUtils.getString("numberAndEnglish")))
                }
            }
        }

    }

}
