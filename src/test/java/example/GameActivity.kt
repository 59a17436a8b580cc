/*
 * Test host that stands in for a game. onCreate initialises LoginManager from the intent's
 * sign_key and base_url extras, registers login and logout callbacks that write to log, and opens
 * PasswordLoginActivity when autoLogin returns false. On a successful login it reports a role and
 * sends game info.
 */
package example

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.galravex.gamesdk.callback.ILoginCallback
import com.galravex.gamesdk.callback.ILogoutCallback
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.utils.bean.RoleBean
import login.LoginManager

/** A minimal game: starts the SDK, lets the player log in, then reports its role and play. */
class GameActivity : Activity() {
    /**
     * Lines in the order the callbacks fired; tests read log[0] for the first event.
     */
    val log = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginManager.init(this, "app1", "game1", "promote1", intent.getStringExtra("sign_key")!!, intent.getStringExtra("base_url")!!)
        val callback = object : ILoginCallback {
            override fun loginSuccess(data: LoginBean) {
                say("loginSuccess uid=${data.uid} user=${data.userName}")
                LoginManager.reportCreateRole(RoleBean("勇者"))
                LoginManager.sendGameInfo("game1")
            }

            override fun loginDefeat(code: Int, msg: String?) = say("loginDefeat $code $msg")
        }
        LoginManager.loginCallback = callback
        LoginManager.logoutCallback = object : ILogoutCallback {
            override fun logout() = say("logout")
        }
        // The same callback is handed to autoLogin and also stored as LoginManager.loginCallback.
        if (!LoginManager.autoLogin(this, callback)) {
            startActivity(Intent(this, PasswordLoginActivity::class.java))
        }
    }

    fun say(line: String) {
        log.add(line)
        println("[game] $line")
    }
}
