/*
 * Checks two things for an account with no phone while the server's bindPhone flag is 1: logging
 * in starts BindPhoneActivity, and binding with the correct code updates both the server account
 * and the login preferences.
 */
package bindphone

import com.galravex.gamesdk.R
import com.galravex.gamesdk.ui.bindphone.BindPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.SdkTest

class BindPhoneTest : SdkTest() {

    @Test
    fun loginWithoutPhoneBindsOne() {
        server.bindPhone = 1
        server.addAccount("nophone", "abc123", "").ageStatus = 1
        loginAs("nophone", "abc123")
        val intent = nextStarted(game)!!
        assertEquals(BindPhoneActivity::class.java.name, intent.component?.className)
        val screen = open<BindPhoneActivity>(intent)
        screen.type(R.id.et_phone, "13700000003")
        screen.click(R.id.tv_get_code)
        waitFor { server.smsCode("13700000003") != null }
        // A wrong code must give the error toast first; the real code then binds, stores the phone
        // under xqhy_phone and closes the screen.
        screen.type(R.id.et_code, "wrong")
        screen.click(R.id.btn_bind)
        waitFor { toast() == "验证码错误" }
        screen.type(R.id.et_code, server.smsCode("13700000003"))
        screen.click(R.id.btn_bind)
        waitFor { toast() == "绑定成功" }
        assertEquals("13700000003", server.account("nophone").phone)
        assertEquals("13700000003", game.getSharedPreferences("xqhy_sp_login", 0).getString("xqhy_phone", ""))
        assertTrue(screen.isFinishing)
    }
}
