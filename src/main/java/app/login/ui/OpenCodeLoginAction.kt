/*
 * When invoked, opens CodeLoginActivity from PasswordLoginActivity and expects a result back under
 * request code 1.
 */
package app.login.ui

import android.content.Intent
import com.galravex.gamesdk.login.view.CodeLoginActivity
import com.galravex.gamesdk.login.view.PasswordLoginActivity

class OpenCodeLoginAction(private val activity: PasswordLoginActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivityForResult(Intent(activity, CodeLoginActivity::class.java), 1)
    }
}
