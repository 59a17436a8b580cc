/*
 * Callable that asks for a code to be sent to the number typed into the new-phone field. If that
 * field is empty, it shows a localized prompt instead. Text made only of spaces is not empty and
 * is sent.
 */
package app.changephone

import com.galravex.gamesdk.ui.changephone.ChangePhoneActivity
import common.util.SdkUtils
import login.ProxyUtils

class SendNewPhoneCode(private val activity: ChangePhoneActivity) : () -> Unit {
    override fun invoke() = if (activity.etNewPhone.getText().toString().isEmpty()) {
        SdkUtils.showToast(activity, activity.getString(ProxyUtils.getString("please_input_new_phone")))
    } else {
        SdkUtils.sendCode(activity.tvNewPhoneGetcode, activity.etNewPhone.getText().toString())
    }
}
