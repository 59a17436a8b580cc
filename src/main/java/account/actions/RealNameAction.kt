/*
 * Starts real-name verification from the account screen unless the login preferences record a
 * nonzero age status, in which case it only shows a toast.
 */
package account.actions

import android.content.Context
import android.content.Intent
import com.galravex.gamesdk.ui.account.AccountActivity
import com.galravex.gamesdk.ui.realname.RealNameActivity
import login.LoginManager
import common.util.SdkUtils

/**
 * 实名认证
 */
class RealNameAction(private val activity: AccountActivity) : Function0<Unit> {
    override fun invoke() {
        val sp = LoginManager.getContext()
            .getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        val isRealName = sp.getInt("xqhy_age_status", 0)
        // A missing key reads as 0, so any nonzero stored status counts as already verified.
        if (isRealName == 0) {
            activity.startActivity(Intent(activity, RealNameActivity::class.java))
        } else {
            SdkUtils.showToast("您已实名认证")
        }
    }
}
