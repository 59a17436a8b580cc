/*
 * Checks registration in two ways: from the password screen, first with a taken name and then with
 * a new one, and straight from extras given to the account login screen. A new account is created
 * with the password given, logged in and flagged as a registration. The account name is saved
 * without its password, and the register events reach each analytics recorder.
 */
package register

import android.content.Intent
import com.galravex.gamesdk.R
import com.galravex.gamesdk.login.view.AccountLoginActivity
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.login.view.PasswordRegisterActivity
import com.umeng.analytics.MobclickAgent
import login.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import testing.SdkTest
import tracking.core.dispatch.AnalyticsHub

class RegisterTest : SdkTest() {

    private fun saved(file: String, key: String) = game.getSharedPreferences(file, 0).getString(key, null)

    @Test
    fun registerLogsInNewAccount() {
        // These recorders are static, so events from earlier tests are cleared first.
        MobclickAgent.events.clear()
        AnalyticsHub.INSTANCE.tracker.events.clear()
        PreferenceHelper.getInstance().values.clear()
        server.addAccount("taken", "abc123", "")
        val login = open<PasswordLoginActivity>()
        login.click(R.id.tv_register)
        val intent = nextStarted(login)!!
        assertEquals(PasswordRegisterActivity::class.java.name, intent.component?.className)
        val screen = open<PasswordRegisterActivity>(intent)
        screen.type(R.id.et_account, "taken")
        screen.type(R.id.et_password, "abc123")
        screen.click(R.id.btn_register)
        // The server's answer arrives asynchronously, so the toast is awaited.
        waitFor { toast() == "用户名已存在" }
        // Only the account changes; the password typed before stays in its field.
        screen.type(R.id.et_account, "newbie")
        screen.click(R.id.btn_register)
        waitFor { logins.size == 1 }
        assertEquals("abc123", server.account("newbie").password)
        assertEquals(1, logins[0].getReigster())
        assertEquals("newbie", saved("xqhy_sp_login", "username"))
        assertEquals("newbie", saved("sp_account", "account"))
        assertEquals(null, saved("sp_account", "password"))
        assertTrue(ShadowToast.showedToast("注册成功"))
        assertTrue(MobclickAgent.events.any { it["event"] == "__register" })
        assertTrue(AnalyticsHub.INSTANCE.tracker.events.any { it.name == "EVENT_REGISTER" })
        assertEquals(true, PreferenceHelper.getInstance().values["PassWord"])
    }

    @Test
    fun accountLoginRegistersGivenAccount() {
        val intent = Intent().putExtra("account", "given").putExtra("password", "pw1234")
        // Opening with account and password extras registers at once, with no clicks.
        open<AccountLoginActivity>(intent)
        waitFor { logins.size == 1 }
        assertEquals("pw1234", server.account("given").password)
        assertEquals("given", saved("sp_account", "account"))
        assertEquals(null, saved("sp_account", "password"))
        assertEquals(1, logins[0].getReigster())
    }
}
