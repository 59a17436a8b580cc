/*
 * Handles the send-code click on the phone password screen, asking for a phone number by toast if
 * none is typed.
 */
package forgetpassword.handlers

import android.view.View
import android.widget.TextView
import com.galravex.gamesdk.ui.forgetpssword.PhoneChangePwdActivity
import common.util.SdkUtils
import login.ProxyUtils

/**
 * 功能描述：SendCodeClickListener
 */
internal class SendCodeClickListener(private val activity: PhoneChangePwdActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // Whitespace alone counts as entered text here.
        if (activity.editPhone.text.toString().isNotEmpty()) {
            // The clicked view is cast to TextView before being handed over, so this listener
            // suits TextView buttons.
            SdkUtils.sendVerificationCode(
                v as TextView,
                activity.editPhone.text.toString()
            )
        } else {
            SdkUtils.showToast(
                activity,
                activity.getString(ProxyUtils.getString("please_input_phone"))
            )
        }
    }
}
