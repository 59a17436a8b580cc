/*
 * Checks that a login without real-name status opens the real-name form carrying the login data.
 * The form asks for the name first, then the id number. Submitting marks the account verified on
 * the server and locally, after which the account center just shows a toast and starts nothing.
 */
package realname

import com.galravex.gamesdk.R
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.ui.account.AccountActivity
import com.galravex.gamesdk.ui.realname.RealNameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.SdkTest

class RealNameTest : SdkTest() {

    @Test
    fun unverifiedLoginOpensRealNameForm() {
        server.addAccount("minor", "abc123", "")
        // loginAs waits for loginSuccess, so the unverified login still reports success.
        loginAs("minor", "abc123")
        assertEquals(game.getString(R.string.your_is_not_real_name), toast())
        // The form is started from the host activity, not from the login screen.
        val intent = nextStarted(game)!!
        assertEquals(RealNameActivity::class.java.name, intent.component?.className)
        assertEquals("minor", (intent.getSerializableExtra("data") as LoginBean).userName)
        val screen = open<RealNameActivity>(intent)
        screen.click(R.id.btn_submit)
        assertEquals("请输入真实姓名", toast())
        screen.type(R.id.et_name, "张三")
        screen.click(R.id.btn_submit)
        assertEquals("请输入身份证号", toast())
        screen.type(R.id.et_id_card, "110101200001011234")
        screen.click(R.id.btn_submit)
        waitFor { screen.isFinishing }
        assertEquals(1, server.account("minor").ageStatus)
        assertEquals(1, game.getSharedPreferences("xqhy_sp_login", 0).getInt("xqhy_age_status", 0))
        val center = open<AccountActivity>()
        center.click(R.id.tv_real_name)
        assertEquals("您已实名认证", toast())
        assertNull(nextStarted(center))
    }
}
