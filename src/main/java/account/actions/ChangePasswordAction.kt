/*
 * Opens one of two password-change screens from the account screen, choosing by whether a phone
 * number is saved in the login preferences.
 */
package account.actions

import android.content.Context
import android.content.Intent
import com.galravex.gamesdk.ui.account.AccountActivity
import com.galravex.gamesdk.ui.changepassword.ChangePassWordActivity
import com.galravex.gamesdk.ui.changepassword.ChangePasswordVerificationPhone
import login.LoginManager

/**
 * 修改密码
 */
class ChangePasswordAction(private val activity: AccountActivity) : Function0<Unit> {
    override fun invoke() {
        val sp = LoginManager.getContext()
            .getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        val phone = sp.getString("xqhy_phone", "")!!
        // A missing key yields the default "", so an account without a saved phone skips phone
        // verification.
        if (phone == "") {
            activity.startActivity(Intent(activity, ChangePassWordActivity::class.java))
        } else {
            activity.startActivity(Intent(activity, ChangePasswordVerificationPhone::class.java))
        }
    }
}
