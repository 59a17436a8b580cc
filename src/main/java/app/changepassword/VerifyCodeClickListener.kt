/*
 * Click handler that checks the activity's code field before submitting. A null or empty field
 * shows a localized prompt, and any other text calls the activity's submit.
 */
package app.changepassword

import android.view.View
import com.galravex.gamesdk.ui.changepassword.ChangePasswordVerificationPhone
import common.util.SdkUtils
import login.ProxyUtils

class VerifyCodeClickListener(private val activity: ChangePasswordVerificationPhone) : View.OnClickListener {

    override fun onClick(v: View?) {
        val editable = activity.code.getText()
        if (editable == null || editable.length == 0) {
            SdkUtils.toast(activity.resources.getString(ProxyUtils.getResourceId(activity, "string", "input_code")))
        } else {
            activity.submit()
        }
    }
}
