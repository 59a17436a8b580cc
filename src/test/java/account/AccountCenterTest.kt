/*
 * Robolectric tests for the account center and the screens it opens, run against the test server
 * held by SdkTest. Each test logs in through login and reaches its screen through entry, then
 * drives fields with type and click and reads toasts. Validator tests expect one tip per click,
 * for the first rule still broken, and messages collects these in order. Flows that talk to the
 * server use waitFor before checking the server's account object or the stored login state.
 */
package account

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.widget.CheckBox
import android.widget.EditText
import app.network.request.NetworkClient
import app.ui.popup.FloatingPopup
import com.galravex.gamesdk.R
import com.galravex.gamesdk.ui.account.AccountActivity
import com.galravex.gamesdk.ui.changepassword.ChangePassWordActivity
import com.galravex.gamesdk.ui.changepassword.ChangePasswordVerificationPhone
import com.galravex.gamesdk.ui.changephone.ChangePhoneActivity
import com.galravex.gamesdk.ui.changequestion.ChangeQuestionActivity
import com.galravex.gamesdk.ui.forgetpssword.SetNewTwoPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.SdkTest
import user.session.LoginStore

/** The account center and the screens it opens. */
class AccountCenterTest : SdkTest() {

    /**
     * Creates user01 with password pass01 and the given phone, sets age status 1 and the security
     * question q1 with answer a1, then logs in. It returns the server's account so tests can read
     * changes the server makes.
     */
    private fun login(phone: String = "") = server.addAccount("user01", "pass01", phone).also {
        it.ageStatus = 1
        it.question = "q1"
        it.answer = "a1"
        loginAs("user01", "pass01")
    }

    /** Opens the account center, taps an entry and opens the screen it starts. */
    private inline fun <reified T : Activity> entry(id: Int): T {
        val center = open<AccountActivity>()
        center.click(id)
        // Opens a new center on each call, so a test that also opens its own center holds two
        // separate instances.
        return open(nextStarted(center))
    }

    /** Clicks the button after typing each text, and returns the toasts. */
    private fun Activity.messages(button: Int, vararg steps: Pair<Int, String>) = steps.map {
        type(it.first, it.second)
        click(button)
        toast()
    }

    @Test
    fun accountCenterEntriesAndLogout() {
        login()
        val center = open<AccountActivity>()
        // question is started from the second center that entry opens; the last assertion checks
        // that logout finishes it as well.
        val question = entry<ChangeQuestionActivity>(R.id.tv_change_question)
        center.click(R.id.tv_real_name)
        assertEquals("您已实名认证", toast())
        center.click(R.id.tv_change_password)
        // Without a bound phone this entry starts ChangePassWordActivity, whereas
        // changePasswordByPhoneCode, which has a phone, gets ChangePasswordVerificationPhone from
        // the same entry.
        assertEquals(ChangePassWordActivity::class.java.name, nextStarted(center)!!.component!!.className)
        center.click(R.id.tv_change_phone)
        assertEquals(ChangePhoneActivity::class.java.name, nextStarted(center)!!.component!!.className)
        // The instance is captured before logout, so the test can show it is hidden afterwards and
        // that getInstance then returns a new one.
        val popup = FloatingPopup.getInstance()
        center.click(R.id.tv_logout)
        // Logout must clear X-Token both in the preferences and in the interceptor headers, and it
        // must fire the logout callback exactly once.
        assertEquals("", LoginStore.getPrefs().getString("X-Token", ""))
        assertFalse(NetworkClient.interceptor.headers.containsKey("X-Token"))
        assertEquals(1, logouts)
        assertFalse(popup.isShowing)
        assertNotSame(popup, FloatingPopup.getInstance())
        assertTrue(center.isFinishing && question.isFinishing)
    }

    @Test
    fun changePasswordValidators() {
        login()
        val screen = entry<ChangePassWordActivity>(R.id.tv_change_password)
        // The steps trace the order of rules. First the old password is empty. Then it is set but
        // the new one is empty. Next, ab12 is too short. Then abcdef meets an empty confirm field
        // and mismatches. Finally the confirm field matches, but the password has letters only.
        val toasts = screen.messages(R.id.btn_submit, R.id.et_old_password to "", R.id.et_old_password to "pass01",
            R.id.et_new_password to "ab12", R.id.et_new_password to "abcdef", R.id.et_confirm_password to "abcdef")
        assertEquals(listOf("请输入密码", "请输入新密码", "新密码长度不能少于6位", "两次输入的新密码不一致",
            "密码须同时包含字母和数字"), toasts)
        // user01 has letters and digits and matches its confirm field, so only the rule that
        // account and password must differ is left to fail.
        screen.type(R.id.et_new_password, "user01")
        screen.type(R.id.et_confirm_password, "user01")
        screen.click(R.id.btn_submit)
        assertEquals("账号和密码不能相同", toast())
    }

    @Test
    fun changePasswordByOldPassword() {
        login()
        val screen = entry<ChangePassWordActivity>(R.id.tv_change_password)
        // Checking all three eye boxes must remove the password transformation from all three
        // fields.
        for (eye in listOf(R.id.cb_eye_old, R.id.cb_eye_new, R.id.cb_eye_confirm)) screen.findViewById<CheckBox>(eye).isChecked = true
        for (id in listOf(R.id.et_old_password, R.id.et_new_password, R.id.et_confirm_password)) {
            assertFalse(screen.findViewById<EditText>(id).transformationMethod is PasswordTransformationMethod)
        }
        screen.type(R.id.et_old_password, "pass01")
        screen.type(R.id.et_new_password, "newpass2")
        screen.type(R.id.et_confirm_password, "newpass2")
        screen.click(R.id.btn_submit)
        // The screen finishes only after the server has answered; logging in with newpass2
        // afterwards confirms the server stored it.
        waitFor { screen.isFinishing }
        assertEquals("修改成功", toast())
        loginAs("user01", "newpass2")
    }

    @Test
    fun changePasswordByPhoneCode() {
        val account = login("13800000001")
        val verify = entry<ChangePasswordVerificationPhone>(R.id.tv_change_password)
        verify.click(R.id.tv_send_code)
        waitFor { server.smsCode("13800000001") != null }
        // The wrong code must first produce the server's error toast before the real code is
        // tried.
        verify.type(R.id.et_code, "000000x")
        verify.click(R.id.btn_next)
        waitFor { toast() == "验证码错误" }
        verify.type(R.id.et_code, server.smsCode("13800000001"))
        verify.click(R.id.btn_next)
        waitFor { shadowOf(verify).peekNextStartedActivity() != null }
        val set = open<SetNewTwoPasswordActivity>(nextStarted(verify))
        set.type(R.id.edit_new_password, "newpass3")
        set.type(R.id.edit_new_again_password, "newpass3")
        set.click(R.id.tv_submit)
        waitFor { set.isFinishing }
        // Finishing the set screen must also finish the verification screen, and the server
        // account must hold the new password.
        assertTrue(verify.isFinishing)
        assertEquals("newpass3", account.password)
    }

    @Test
    fun changeBoundPhone() {
        val account = login("13800000001")
        val screen = entry<ChangePhoneActivity>(R.id.tv_change_phone)
        screen.type(R.id.tv_phone, "13800000009")
        screen.click(R.id.tv_old_phone_getcode)
        // No wait is needed here, because a phone that differs from the bound one is rejected at
        // once with a toast.
        assertEquals("手机号与绑定手机号不符", toast())
        screen.type(R.id.tv_phone, "13800000001")
        screen.click(R.id.tv_old_phone_getcode)
        screen.type(R.id.et_new_phone, "13900000002")
        screen.click(R.id.tv_new_phone_getcode)
        // Both codes are requested asynchronously, so the wait covers the old phone and the new
        // one.
        waitFor { server.smsCode("13800000001") != null && server.smsCode("13900000002") != null }
        screen.type(R.id.edit_code, server.smsCode("13800000001"))
        screen.type(R.id.edit_new_code, server.smsCode("13900000002"))
        screen.click(R.id.btn_submit)
        waitFor { screen.isFinishing }
        // Success must update both the server account and the phone stored by LoginStore.
        assertEquals("13900000002", account.phone)
        assertEquals("13900000002", LoginStore.getPhone())
    }

    @Test
    fun changeQuestionEmptyFields() {
        login()
        val screen = entry<ChangeQuestionActivity>(R.id.tv_change_question)
        // The same accumulating pattern applies: each step fills one more field, so the tips walk
        // through password, old question, old answer, new question and then new answer.
        val toasts = screen.messages(R.id.btn_submit, R.id.edit_password to "", R.id.edit_password to "pass01",
            R.id.edit_old_issue to "q1", R.id.edit_old_answer to "a1", R.id.edit_new_issue to "q2")
        assertEquals(listOf("请输入密码", "请输入原密保问题", "请输入原密保答案", "请输入新密保问题", "请输入新密保答案"), toasts)
    }

    @Test
    fun changeSecurityQuestion() {
        val account = login()
        val screen = entry<ChangeQuestionActivity>(R.id.tv_change_question)
        for ((id, text) in listOf(R.id.edit_password to "pass01", R.id.edit_old_issue to "q1", R.id.edit_old_answer to "a1",
            R.id.edit_new_issue to "q2", R.id.edit_new_answer to "a2")) screen.type(id, text)
        screen.click(R.id.btn_submit)
        waitFor { screen.isFinishing }
        // Comparing question and answer as a pair lets one assertion cover both.
        assertEquals("q2" to "a2", account.question to account.answer)
    }
}
