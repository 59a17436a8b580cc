package app.changepassword

import android.view.View
import com.galravex.gamesdk.ui.changepassword.ChangePasswordVerificationPhone
import common.util.SdkUtils
import login.ProxyUtils

class VerifyCodeClickListener(private val phone: ChangePasswordVerificationPhone) : View.OnClickListener {

    override fun onClick(v: View?) {
        val editable = phone.code.getText()
        if (editable == null || editable.length == 0) {
            SdkUtils.toast(phone.resources.getString(ProxyUtils.getResourceId(phone, "string", "input_code")))
        } else {
            phone.submit()
        }
    }
}
