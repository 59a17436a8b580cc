/*
 * Checks how the SDK handles the session codes the server returns for a token. Some codes log the
 * player out, clearing the stored token, the header, the screens and the popup. One code refreshes
 * the token, and others reach the request's failure callback. The last case checks how requests
 * are signed.
 */
package login

import app.login.request.UserPlayRequest
import app.net.BaseApiRequest
import app.network.request.NetworkClient
import app.ui.popup.FloatingPopup
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.network.bean.ResponseBean
import common.util.SdkUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.SdkTest
import user.session.LoginStore

class SessionExpiryTest : SdkTest() {

    private fun token() = LoginStore.getPrefs().getString("X-Token", "")!!

    @Test
    fun expiredSessionLogsOutAndRefreshableOneRefreshes() {
        server.addAccount("amy", "amy123", "").ageStatus = 1
        loginAs("amy", "amy123")
        val screen = open<PasswordLoginActivity>()
        val popup = FloatingPopup.getInstance()
        // setTokenCode makes the server answer this token with the given code; 50003 is expected
        // to end the session, 50007 to refresh it.
        server.setTokenCode(token(), 50003)
        LoginManager.sendGameInfo("game1")
        waitFor { logouts == 1 }
        assertEquals("", token())
        assertFalse(NetworkClient.interceptor.headers.containsKey("X-Token"))
        assertTrue(screen.isFinishing)
        assertFalse(popup.isShowing)

        loginAs("amy", "amy123")
        val old = token()
        server.setTokenCode(old, 50007)
        LoginManager.sendGameInfo("game1")
        waitFor { refreshed.isNotEmpty() }
        assertNotEquals(old, refreshed[0].token)
        assertEquals(refreshed[0].token, NetworkClient.interceptor.headers["X-Token"])
        assertEquals(listOf(1, 1), listOf(logouts, logins.size - 1))
    }

    @Test
    fun eachSessionCodeTakesItsBranch() {
        server.addAccount("amy", "amy123", "")
        // Each code gets a fresh token saved as the current one, and each row records the running
        // logout and refresh totals with this round's failures. In the expected rows, 50000 and
        // 50005 reach onFailure, 50001 to 50004 and 50006 log out, and 50007 refreshes and also
        // reports -1.
        val got = (50000..50007).map { code ->
            val t = server.issueToken("amy")
            server.setTokenCode(t, code)
            LoginStore.saveToken(t)
            val errors = ArrayList<Int>()
            val request = UserPlayRequest()
            request.callback = object : BaseApiRequest.ResponseCallback<Any?>() {
                override fun onFailure(data: ResponseBean<*>) { errors.add(data.code) }
            }
            val before = logouts + refreshed.size
            request.send(mapOf("user_id" to "1"))
            // A -1 failure is not counted, so the 50007 round waits for the refresh callback
            // itself.
            waitFor { logouts + refreshed.size + errors.count { it != -1 } > before }
            "$logouts ${refreshed.size} $errors"
        }
        assertEquals(listOf("0 0 [50000]", "1 0 []", "2 0 []", "3 0 []", "4 0 []", "4 0 [50005]", "5 0 []", "5 1 [-1]"), got)
    }

    @Test
    fun signCoversSortedSpacelessParamsAndKey() {
        val signed = UserPlayRequest().sign(mutableMapOf("zone" to "east 1", "n" to 5))
        // Worked case: the init values are added, the keys are sorted, the space in "east 1" is
        // removed, the pairs are joined with & and the key is appended.
        val text = "appid=app1&game_id=game1&n=5&promote_id=promote1&zone=east1$KEY"
        assertEquals(SdkUtils.signString(text, ""), signed["sign"])
        assertEquals("east1", signed["zone"])
    }
}
