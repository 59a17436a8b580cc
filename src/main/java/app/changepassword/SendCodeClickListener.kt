/*
 * Click handler that reads the phone number saved under "xqhy_phone" in the login preferences. If
 * no number is stored, it shows a localized prompt. Otherwise it sends a code to that number
 * through the activity's send-code view.
 */
package app.changepassword

import android.content.Context
import android.view.View
import com.galravex.gamesdk.ui.changepassword.ChangePasswordVerificationPhone
import common.util.SdkUtils
import login.LoginManager
import login.ProxyUtils

class SendCodeClickListener(private val activity: ChangePasswordVerificationPhone) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = LoginManager.getContext()
        val preferences = context.getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        val phone = preferences.getString("xqhy_phone", "")!!
        // A missing key yields the empty default, so this branch also covers a phone that was
        // never saved.
        if (phone == null || phone.isEmpty()) {
            SdkUtils.toast(activity.resources.getString(ProxyUtils.getResourceId(activity, "string", "please_input_phone")))
        } else {
            SdkUtils.sendCode(activity.sendCode, phone)
        }
    }
}
