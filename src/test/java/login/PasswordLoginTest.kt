/*
 * Drives the password login screen against the test server. The main case checks what a login
 * leaves behind: session fields, the token in the callback and the network header, the saved
 * account and the floating popup. The other cases cover the checks made before a request is sent,
 * a wrong password, the device id sent when the phone id cannot be read, and a gateway that
 * answers with an HTML error page instead of JSON.
 */
package login

import android.provider.Settings
import android.telephony.TelephonyManager
import app.game.sdk.db.dao.AccountDaoImpl
import app.network.request.NetworkClient
import app.ui.popup.FloatingPopup
import com.galravex.gamesdk.R
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.sun.net.httpserver.HttpServer
import common.util.SdkUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.SdkTest
import user.session.AccountStore
import user.session.LoginStore
import java.net.InetSocketAddress

class PasswordLoginTest : SdkTest() {

    @Test
    fun passwordLogin() {
        server.addAccount("alice", "abc123", "13800000001").ageStatus = 1
        server.chatService = "qq:123"
        val screen = loginAs("alice", "abc123")

        val sp = LoginStore.getPrefs()
        val token = sp.getString("X-Token", "")
        // The session prefs hold the server's uid and phone for alice, her age status and the chat
        // service set above.
        assertEquals(listOf("10001", "alice", "13800000001", 1, "qq:123"),
            listOf(sp.getString("xqhy_uid", ""), sp.getString("username", ""), sp.getString("xqhy_phone", ""),
                sp.getInt("xqhy_age_status", 0), sp.getString("chat_service", "")))
        assertEquals(token, logins[0].token)
        assertEquals(token, NetworkClient.interceptor.headers["X-Token"])
        assertEquals("imei-1", server.requests[0].params["device_id"])
        assertEquals("alice", AccountStore.account)
        // The password goes to the account database, while the sp_account preferences get no
        // password key.
        assertEquals("abc123", (SdkUtils.getAccountDao() as AccountDaoImpl).all.single().password)
        assertTrue(!game.getSharedPreferences("sp_account", 0).contains("password"))
        assertEquals("登录成功", toast())
        assertTrue(screen.isFinishing && FloatingPopup.getInstance().isShowing)
    }

    @Test
    fun mistakesAreCheckedAndAndroidIdIsUsed() {
        server.addAccount("bob", "abc123", "").ageStatus = 1
        // no READ_PHONE_STATE for the package: the device id is ANDROID_ID
        shadowOf(game.packageManager).getInternalMutablePackageInfo(game.packageName).requestedPermissions = arrayOf()
        Settings.Secure.putString(game.contentResolver, Settings.Secure.ANDROID_ID, "aid-7")
        val screen = open<PasswordLoginActivity>()
        // Each attempt overwrites both fields and the agreement box, clicks login and returns the
        // latest toast, which is the previous one if this attempt showed none.
        fun login(account: String, password: String, agreed: Boolean): String? {
            screen.type(R.id.et_account, account)
            screen.type(R.id.et_password, password)
            screen.checkBox.isChecked = agreed
            screen.click(R.id.btn_login)
            return toast()
        }
        // Each of the three checks gets its own toast: empty account, empty password, unticked
        // agreement.
        assertEquals("请输入账号", login("", "abc123", true))
        assertEquals("请输入密码", login("bob", "", true))
        assertEquals("请勾选同意《用户协议》《隐私协议》《儿童隐私保护协议》", login("bob", "abc123", false))
        login("bob", "wrong1", true)
        waitFor { defeats.isNotEmpty() }
        // A wrong password shows the same message as a toast and in the failure callback.
        assertEquals(listOf("密码错误", "密码错误"), listOf(toast(), defeats[0]))
        login("bob", "abc123", true)
        waitFor { logins.isNotEmpty() }
        // distinct() folds the values, so every request that reached the server carried ANDROID_ID
        // as device_id.
        assertEquals(listOf("aid-7"), server.requests.map { it.params["device_id"] }.distinct())
    }

    @Test
    fun unreadableDeviceIdFallsBackToAndroidId() {
        server.addAccount("eve", "abc123", "").ageStatus = 1
        Settings.Secure.putString(game.contentResolver, Settings.Secure.ANDROID_ID, "aid-8")
        // With the permission granted but no id available, the login still sends ANDROID_ID.
        loginAs("eve", "abc123", deviceId = null)
        // Android 10 and later refuse the device id to ordinary apps even with the permission
        shadowOf(game.getSystemService(TelephonyManager::class.java)).setReadPhoneStatePermission(false)
        loginAs("eve", "abc123")
        assertEquals(listOf("aid-8", "aid-8"), server.requests.map { it.params["device_id"] })
    }

    @Test
    fun errorPageInsteadOfJsonEndsTheLogin() {
        val gateway = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path gets status 502 and an HTML body, which cannot be parsed as JSON.
        gateway.createContext("/") { it.sendResponseHeaders(502, 0); it.responseBody.use { out -> out.write("<html>Bad Gateway</html>".toByteArray()) } }
        gateway.start()
        LoginManager.init(game, "app1", "game1", "promote1", KEY, "http://127.0.0.1:${gateway.address.port}/")
        // No success will come, so loginAs must not wait for one; carl needs no account because
        // only the gateway answers.
        loginAs("carl", "abc123", wait = false)
        waitFor { defeats.isNotEmpty() }
        assertEquals(listOf("网络请求失败"), defeats)
        gateway.stop(0)
    }
}
