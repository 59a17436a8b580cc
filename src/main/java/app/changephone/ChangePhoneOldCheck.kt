package app.changephone

import android.content.Context
import com.galravex.gamesdk.ui.changephone.ChangePhoneActivity
import common.SdkUtils
import login.GameSDkConstant

class ChangePhoneOldCheck(private val activity: ChangePhoneActivity) : () -> Unit {
    override fun invoke() {

        val string = activity.tvPhone.getText().toString()
        val preferences = GameSDkConstant.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        val boundPhone = preferences.getString("xqhy_phone", "")!!
        if (string == boundPhone) {
            val value = GameSDkConstant.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE).getString("xqhy_phone", "")!!
            SdkUtils.setText(activity.tvOldPhoneGetcode, value)
        } else {
            SdkUtils.toast("手机号与绑定手机号不符")
        }
    }
}
