/*
 * Checks login from a token left on the clipboard: a helper encrypts a token, places it there,
 * asks the SDK to auto-login and drives the screen this starts until it finishes. A token the
 * server issued logs the player in and is stored. An unknown token leads to the password screen,
 * stores nothing and cannot be used a second time.
 */
package login

import android.content.ClipData
import android.content.ClipboardManager
import android.util.Base64
import com.galravex.gamesdk.login.view.AutoLoginActivity
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.SdkTest
import user.session.LoginStore

class AutoLoginTest : SdkTest() {

    /** Puts the token on the clipboard as the game's launcher does, and lets the SDK log in with it. */
    private fun autoLogin(token: String): AutoLoginActivity {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // The AES-128 key is the 16-byte MD5 digest of the shared signing key, so the SDK has to
        // derive the same bytes to decrypt the text.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(MessageDigest.getInstance("MD5").digest(KEY.toByteArray()), "AES"))
        val text = Base64.encodeToString(cipher.doFinal(token.toByteArray()), Base64.NO_PADDING or Base64.NO_WRAP)
        game.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("token", text))
        // True means clipboard text was found and the auto-login screen was started from the host
        // activity, which nextStarted then takes.
        assertTrue(LoginManager.autoLogin(game, LoginManager.loginCallback!!))
        val screen = open<AutoLoginActivity>(nextStarted(game))
        waitFor { screen.isFinishing }
        return screen
    }

    @Test
    fun clipboardTokenLogsIn() {
        server.addAccount("amy", "amy123", "").ageStatus = 1
        autoLogin(server.issueToken("amy"))
        assertEquals("amy", logins.single().userName)
        assertEquals(logins[0].token, LoginStore.getPrefs().getString("X-Token", ""))
        assertEquals("登录成功", toast())
    }

    @Test
    fun rejectedTokenOpensLoginScreenAndEmptyClipboardIsRefused() {
        val screen = autoLogin("stale-token")
        // The server got the plain token, so the SDK decrypted the clipboard text before sending
        // it.
        assertEquals("stale-token", server.requests.single().token)
        assertEquals("", LoginStore.getPrefs().getString("X-Token", ""))
        assertEquals(PasswordLoginActivity::class.java.name, nextStarted(screen)!!.component!!.className)
        assertTrue(logins.isEmpty())
        // the SDK emptied the clipboard after reading it
        assertFalse(LoginManager.autoLogin(game, LoginManager.loginCallback!!))
    }
}
