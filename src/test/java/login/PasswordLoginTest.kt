package login

import com.galravex.gamesdk.R
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.SdkTest

class PasswordLoginTest : SdkTest() {

    @Test
    fun emptyAccountShowsTip() {
        val screen = open<PasswordLoginActivity>()
        screen.click(R.id.btn_login)
        assertEquals("请输入账号", toast())
    }
}
