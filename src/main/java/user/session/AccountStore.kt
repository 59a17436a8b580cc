package user.session

import android.content.Context
import android.content.SharedPreferences
import login.LoginManager

object AccountStore {

    fun getAccount(): String {
        return getAccountPrefs().getString("account", "")!!
    }

    fun getPassword(): String {
        return getAccountPrefs().getString("password", "")!!
    }

    fun getAccountPrefs(): SharedPreferences {
        return LoginManager.getContext().getSharedPreferences("sp_account", Context.MODE_PRIVATE)

    }
}
