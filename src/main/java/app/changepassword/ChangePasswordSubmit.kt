/*
 * Checks the change-password form of the activity in a fixed order: old password, new password,
 * minimum length, confirmation match, the PasswordUtils rule, and finally that it differs from the
 * stored username. The first rule that fails shows its message as a toast and stops. Only when
 * every rule passes is the activity's submit called.
 */
package app.changepassword

import android.content.Context
import com.galravex.gamesdk.ui.changepassword.ChangePassWordActivity
import common.util.SdkUtils
import login.LoginManager
import login.PasswordUtils
import login.ProxyUtils

/**
 * Being a () -> Unit, an instance can be passed wherever a no-argument callback is expected, and
 * each call reads the fields' current text.
 */
class ChangePasswordSubmit(private val activity: ChangePassWordActivity) : () -> Unit {
    override fun invoke() {
        when {
            activity.oldPassword.getText().toString().isEmpty() -> SdkUtils.showToast(activity, activity.getString(
                ProxyUtils.getString("please_input_password")
            ))
            activity.newPassword.getText().toString().isEmpty() -> SdkUtils.showToast(activity, activity.getString(
                ProxyUtils.getString("please_input_new_password")
            ))
            // Length is counted in characters after the emptiness checks, so "abc12" (5) shows the
            // size message while "abc123" (6) goes on to the confirmation check.
            activity.newPassword.getText().toString().length < 6 -> SdkUtils.showToast(activity, activity.getString(
                ProxyUtils.getString("password_size")
            ))
            // An exact string comparison, so any difference between the fields, including spaces,
            // shows the mismatch message.
            activity.newPassword.getText().toString() != activity.confirmPassword.getText().toString() -> SdkUtils.showToast(activity, activity.getString(
                ProxyUtils.getString("input_new_pwd_error")
            ))
            !PasswordUtils.isValidPassword(activity.newPassword.getText().toString()) -> SdkUtils.showToast(activity, activity.getString(
                ProxyUtils.getString("numberAndEnglish")
            ))
            else -> {

                // Reads the saved username from the private preferences file; the default value
                // keeps a missing key from reaching the !! assertion.
                val preferences = LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
                // The new password must not be the same as the account name
                if (preferences.getString("username", "")!! == activity.newPassword.getText().toString()) {
                    SdkUtils.showToast(activity, activity.getString(ProxyUtils.getString("account_and_password_cannot_be_the_same")))
                } else {
                    // Only reached after all six checks have passed.
                    activity.submit()
                }

            }
        }
    }
}
