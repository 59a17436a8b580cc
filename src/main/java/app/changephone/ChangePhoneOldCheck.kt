/*
 * Callable check that asks for a code on the old phone only when the number shown in the activity
 * exactly equals the number saved in the login preferences. Otherwise it shows a mismatch toast.
 */
package app.changephone

import android.content.Context
import com.galravex.gamesdk.ui.changephone.ChangePhoneActivity
import common.util.SdkUtils
import login.LoginManager

class ChangePhoneOldCheck(private val activity: ChangePhoneActivity) : () -> Unit {
    override fun invoke() {

        val phone = activity.tvPhone.getText().toString()
        val preferences = LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        val boundPhone = preferences.getString("xqhy_phone", "")!!
        if (phone == boundPhone) {
            SdkUtils.sendCode(activity.tvOldPhoneGetcode, boundPhone)
        } else {
            SdkUtils.toast("手机号与绑定手机号不符")
        }
    }
}
