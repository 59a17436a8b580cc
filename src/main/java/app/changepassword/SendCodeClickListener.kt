package app.changepassword

import android.content.Context
import android.view.View
import com.galravex.gamesdk.ui.changepassword.ChangePasswordVerificationPhone
import common.util.SdkUtils
import login.LoginManager
import login.ProxyUtils

class SendCodeClickListener(private val phone: ChangePasswordVerificationPhone) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = LoginManager.getContext()
        val preferences = context.getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        val string = preferences.getString("xqhy_phone", "")!!
        if (string == null || string.isEmpty()) {
            SdkUtils.toast(phone.resources.getString(ProxyUtils.getResourceId(phone, "string", "please_input_phone")))
        } else {
            SdkUtils.sendCode(phone.sendCode, string)
        }
    }
}
