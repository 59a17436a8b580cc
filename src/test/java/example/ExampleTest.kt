/*
 * End-to-end run that launches GameActivity with the server's URL and sign key, follows the login
 * screen on to registration, registers player1, and waits until the server has recorded a play
 * report.
 */
package example

import android.content.Intent
import com.galravex.gamesdk.R
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.login.view.PasswordRegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import testing.SdkTest
import user.session.LoginStore

/** The README's example: a new player registers through the SDK's screens and the game sees the login. */
class ExampleTest : SdkTest() {

    @Test
    fun playerRegistersAndPlays() {
        // base_url and sign_key are the extras GameActivity reads for LoginManager.init; leaving
        // either one out makes its !! throw.
        val start = Intent().putExtra("base_url", server.baseUrl()).putExtra("sign_key", KEY)
        val game = Robolectric.buildActivity(GameActivity::class.java, start).setup().get()
        val login = open<PasswordLoginActivity>(nextStarted(game))
        login.click(R.id.tv_register)
        val register = open<PasswordRegisterActivity>(nextStarted(login))
        register.type(R.id.et_account, "player1")
        register.type(R.id.et_password, "abc123")
        register.click(R.id.btn_register)
        waitFor { server.plays.isNotEmpty() }

        println("[server] " + server.requests.joinToString("\n[server] "))
        // The first log line must come from the login callback and carry uid 10001 and user
        // player1.
        assertTrue(game.log[0], game.log[0].startsWith("loginSuccess uid=10001 user=player1"))
        // Every request must carry a sign of 32 characters, which is the length of a hex-encoded
        // MD5 digest.
        assertTrue(server.requests.all { it.params["sign"]!!.length == 32 })
        val play = server.requests.last { it.path == "/api/user/user_play" }
        // The play report must send the same token that was saved in preferences, together with
        // the new user's id.
        assertEquals(LoginStore.getPrefs().getString("X-Token", ""), play.token)
        assertEquals("10001", play.params["user_id"])
    }
}
