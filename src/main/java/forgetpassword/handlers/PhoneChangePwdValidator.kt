/*
 * Checks the phone-based password change form in a fixed order each time it is invoked, and either
 * shows one toast for the first rule that fails or calls the activity's changePasswordByPhone. It
 * is a no-argument function object that holds the activity and reads its edit fields directly on
 * every run.
 */
package forgetpassword.handlers

import com.galravex.gamesdk.ui.forgetpssword.PhoneChangePwdActivity
import common.util.SdkUtils
import login.ProxyUtils

/**
 * 功能描述：PhoneChangePwdValidator
 */
internal class PhoneChangePwdValidator(private val activity: PhoneChangePwdActivity) : () -> Unit {

    override fun invoke() {
        // Only the first failed check shows a toast, so a blank account field hides every later
        // problem until it is filled.
        if (activity.editAccount.text.isEmpty()) {
            SdkUtils.showToast(
                activity,
                activity.getString(ProxyUtils.getString("please_input_account"))
            )
        } else if (activity.editPhone.text.isEmpty()) {
            SdkUtils.showToast(
                activity,
                activity.getString(ProxyUtils.getString("please_input_phone"))
            )
        } else if (activity.editCode.text.isEmpty()) {
            SdkUtils.showToast(
                activity,
                activity.getString(ProxyUtils.getString("input_code"))
            )
        } else if (activity.editPassword.text.isEmpty()) {
            SdkUtils.showToast(
                activity,
                activity.getString(ProxyUtils.getString("please_input_new_password"))
            )
        } else if (activity.editPassword.text.length < 6) {
            // This check runs only on a non-empty password, so a 5-character entry fails here and
            // a 6-character entry passes.
            SdkUtils.showToast(
                activity,
                activity.getString(ProxyUtils.getString("password_min_size"))
            )
        } else if (activity.editAgainPwd.text.isEmpty()) {
            SdkUtils.showToast(
                activity,
                activity.getString(ProxyUtils.getString("again_input_new_pwd"))
            )
        } else if (activity.editPassword.text.toString() != activity.editAgainPwd.text.toString()) {
            // The comparison is exact: case and spaces count, so "abc123" and "abc123 " are
            // treated as different.
            SdkUtils.showToast(
                activity,
                activity.getString(ProxyUtils.getString("password_different"))
            )
        } else {
            // This runs only when all seven checks pass, and the activity carries out the request
            // itself.
            activity.changePasswordByPhone()
        }
    }
}
