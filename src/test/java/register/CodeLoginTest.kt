/*
 * Checks the phone-code screen, reached from the password login screen. It asks for the phone
 * first, then the code. It logs in an existing account by its phone and returns RESULT_OK, so the
 * password screen closes too. With an unknown phone it registers a new account named by that
 * number.
 */
package register

import android.app.Activity
import android.widget.TextView
import com.galravex.gamesdk.R
import com.galravex.gamesdk.login.view.CodeLoginActivity
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.SdkTest

class CodeLoginTest : SdkTest() {

    /**
     * Requests a code, waits for the server to issue it, checks the send button is disabled
     * meanwhile, then types the code in.
     */
    private fun CodeLoginActivity.withCode(phone: String) {
        type(R.id.et_phone, phone)
        click(R.id.tv_get_code)
        waitFor { server.smsCode(phone) != null }
        assertFalse(findViewById<TextView>(R.id.tv_get_code).isEnabled)
        type(R.id.et_code, server.smsCode(phone))
    }

    @Test
    fun phoneCodeLogsInOrRegisters() {
        server.addAccount("old", "abc123", "13800000001").ageStatus = 1
        val login = open<PasswordLoginActivity>()
        login.click(R.id.tv_code_login)
        val intent = nextStarted(login)!!
        assertEquals(CodeLoginActivity::class.java.name, intent.component?.className)
        val screen = open<CodeLoginActivity>(intent)
        screen.click(R.id.btn_login)
        assertEquals("请输入手机号", toast())
        screen.type(R.id.et_phone, "13800000001")
        screen.click(R.id.btn_login)
        assertEquals("请输入验证码", toast())
        screen.withCode("13800000001")
        screen.click(R.id.btn_login)
        waitFor { logins.size == 1 }
        assertEquals("old", logins[0].userName)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
        // Feeding the code screen's result back makes the password screen finish as well.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null)
        assertTrue(login.isFinishing)

        val again = open<CodeLoginActivity>()
        again.withCode("13900000002")
        again.click(R.id.btn_register)
        waitFor { logins.size == 2 }
        assertEquals("13900000002", server.account("13900000002").phone)
        // getReigster is 1 for a login that registered an account.
        assertEquals(1, logins[1].getReigster())
    }
}
