/*
 * When invoked, opens PasswordRegisterActivity from PasswordLoginActivity without waiting for a
 * result.
 */
package app.login.ui

import android.content.Intent
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.login.view.PasswordRegisterActivity

class OpenRegisterAction(private val activity: PasswordLoginActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, PasswordRegisterActivity::class.java))
    }
}
