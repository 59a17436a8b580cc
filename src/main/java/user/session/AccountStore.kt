/*
 * Exposes the account name kept in private preferences and the password stored for that account in
 * the account DAO.
 */
package user.session

import android.content.Context
import android.content.SharedPreferences
import common.util.SdkUtils
import login.LoginManager

object AccountStore {

    val instance: AccountStore get() = this

    val account: String get() {
        return getAccountPrefs().getString("account", "")!!
    }

    val password: String get() {
        // Scans every DAO row and takes the first whose account matches; no match yields an empty
        // string.
        return SdkUtils.getAccountDao().queryAll().firstOrNull { it.account == account }?.password ?: ""
    }

    fun getAccountPrefs(): SharedPreferences {
        return LoginManager.getContext().getSharedPreferences("sp_account", Context.MODE_PRIVATE)

    }
}
