/*
 * Checks the activity's old-phone code, new phone number and new code fields in that order. If one
 * is empty, its message is shown as a toast; if none is, the activity's submit is called. Only
 * emptiness is tested here, not the format.
 */
package app.changephone

import com.galravex.gamesdk.ui.changephone.ChangePhoneActivity
import common.util.SdkUtils
import login.ProxyUtils

class ChangePhoneSubmit(private val activity: ChangePhoneActivity) : () -> Unit {
    override fun invoke() {
        when {
            // Checked first, so this message wins when several fields are blank.
            activity.editCode.getText().toString().isEmpty() -> SdkUtils.showToast(activity, activity.getString(ProxyUtils.getString("please_phone_code")))
            activity.etNewPhone.getText().toString().isEmpty() -> SdkUtils.showToast(activity, activity.getString(ProxyUtils.getString("please_input_new_phone")))
            activity.editNewCode.getText().toString().isEmpty() -> SdkUtils.showToast(activity, activity.getString(ProxyUtils.getString("please_input_new_code")))
            else -> activity.submit()
        }
    }
}
