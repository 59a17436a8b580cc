/*
 * Robolectric tests for the forgotten-password flows, which go by account name with an SMS code,
 * by phone, and by security question, plus each screen's input tips. The test server holds the
 * accounts and the codes it sent, which smsCode reads back. startedBy polls until a screen has
 * started another one. tip types fields, clicks submit and returns the toast, so a series of tip
 * calls walks through a validator while the fields fill up step by step.
 */
package forgetpassword

import android.app.Activity
import android.content.Intent
import com.galravex.gamesdk.R
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.ui.forgetpssword.*
import org.junit.Assert.*
import org.junit.Test
import testing.SdkTest

class ForgotPasswordTest : SdkTest() {
    private val phone = "13800000001"

    private fun startedBy(a: Activity): Intent {
        var i: Intent? = null
        // nextStarted is polled inside waitFor because the start may only happen after a server
        // reply.
        waitFor { i = nextStarted(a); i != null }
        return i!!
    }

    /** Types the fields, clicks [submit] and returns the tip shown. */
    private fun Activity.tip(submit: Int, vararg fields: Pair<Int, String>): String? {
        fields.forEach { type(it.first, it.second) }
        click(submit)
        return toast()
    }

    @Test
    fun resetByAccount() {
        server.addAccount("ann", "old123", phone).ageStatus = 1
        val login = open<PasswordLoginActivity>()
        login.click(R.id.tv_forget)
        val find = open<FindUserNamePhoneChangePwdActivity>(nextStarted(login))
        find.type(R.id.et_username, "ann")
        find.click(R.id.btn_next)
        // After the name lookup, the verification screen is started from game rather than from
        // find, and it carries the bound phone as the extra mobile.
        val toVerify = startedBy(game)
        assertEquals(phone, toVerify.getStringExtra("mobile"))
        val verify = open<VerifitionActivity>(toVerify)
        verify.type(R.id.et_code, server.smsCode(phone))
        verify.click(R.id.btn_next)
        val set = open<SetNewPasswordActivity>(startedBy(game))
        set.tip(R.id.tv_submit, R.id.edit_new_password to "new456a", R.id.edit_new_again_password to "new456a")
        waitFor { set.isFinishing }
        // Finishing the set screen must also finish find and verify; logging in with new456a then
        // confirms the new password.
        assertTrue(find.isFinishing && verify.isFinishing)
        loginAs("ann", "new456a")
    }

    @Test
    fun unknownNameAndNoPhone() {
        // An account with a null phone is used to produce the tip about no bound phone.
        server.addAccount("nophone", "old123", null)
        val find = open<FindUserNamePhoneChangePwdActivity>()
        // An empty name gets its tip at once, while names the server has to check need waitFor.
        assertEquals("请输入账号", find.tip(R.id.btn_next))
        for ((name, tip) in listOf("ghost" to "用户不存在", "nophone" to "当前账户未绑定手机号，请联系客服")) {
            find.tip(R.id.btn_next, R.id.et_username to name)
            waitFor { toast() == tip }
        }
        // Neither failure may start a screen.
        assertNull(nextStarted(game))
    }

    @Test
    fun newPasswordTips() {
        // With ann123 saved as the username, a new password of ann123 triggers the tip that
        // account and password must match no more.
        game.getSharedPreferences("xqhy_sp_login", 0).edit().putString("username", "ann123").commit()
        val set = open<SetNewPasswordActivity>(Intent().putExtra("tmpToken", "t"))
        set.type(R.id.edit_new_password, "abc12")
        assertFalse(set.tvSubmit.isEnabled)
        val (new, again, s) = Triple(R.id.edit_new_password, R.id.edit_new_again_password, R.id.tv_submit)
        // Fields accumulate from one tip to the next. abc12 in both fields gives the length tip.
        // ann123 against abc12 gives the mismatch tip. ann123 in both fields equals the account.
        // abcdef in both fields has letters only.
        assertEquals(listOf("密码长度不能少于6位", "两次输入的新密码不一致", "账号和密码不能相同", "密码须同时包含字母和数字"), listOf(
            set.tip(s, again to "abc12"),
            set.tip(s, new to "ann123"),
            set.tip(s, again to "ann123"),
            set.tip(s, new to "abcdef", again to "abcdef")))
    }

    @Test
    fun resetByPhoneAndByQuestion() {
        val bob = server.addAccount("bob", "old123", phone).apply { question = "pet"; answer = "cat" }
        val find = open<FindUserNamePhoneChangePwdActivity>()
        find.click(R.id.tv_by_phone)
        val byPhone = open<PhoneChangePwdActivity>(nextStarted(find))
        byPhone.type(R.id.edit_phone, phone)
        byPhone.click(R.id.tv_get_code)
        waitFor { server.smsCode(phone) != null }
        // Code 1 is wrong, so the server rejects it; the second tip replaces only the code and
        // leaves the other fields as typed.
        byPhone.tip(R.id.btn_submit, R.id.edit_account to "bob", R.id.edit_code to "1",
            R.id.edit_password to "new111a", R.id.edit_again_pwd to "new111a")
        waitFor { toast() == "验证码错误" }
        byPhone.tip(R.id.btn_submit, R.id.edit_code to server.smsCode(phone))
        waitFor { byPhone.isFinishing }
        assertEquals("new111a", bob.password)

        // find is still open after the phone reset, so its question entry can be used next.
        find.click(R.id.tv_by_question)
        val byQuestion = open<QuestionChangePwdActivity>(nextStarted(find))
        byQuestion.tip(R.id.btn_submit, R.id.edit_username to "bob", R.id.edit_question to "pet",
            R.id.edit_answer to "dog", R.id.edit_new_pwd to "new222b")
        waitFor { toast() == "密保问题或答案错误" }
        byQuestion.tip(R.id.btn_submit, R.id.edit_answer to "cat")
        waitFor { byQuestion.isFinishing }
        assertEquals("new222b", bob.password)
    }

    @Test
    fun phoneScreenTips() {
        val p = open<PhoneChangePwdActivity>()
        assertEquals("请输入手机号", p.tip(R.id.tv_get_code))
        val s = R.id.btn_submit
        // Tips follow field order. abc12 has five characters and fails the length rule. abc123
        // passes it, so the repeat field is checked next, first empty and then different.
        assertEquals(listOf("请输入账号", "请输入手机号", "请输入验证码", "请输入新密码", "密码长度不能少于6位",
            "请再次输入新密码", "两次输入的密码不一致"), listOf(
            p.tip(s), p.tip(s, R.id.edit_account to "bob"), p.tip(s, R.id.edit_phone to phone),
            p.tip(s, R.id.edit_code to "1"), p.tip(s, R.id.edit_password to "abc12"),
            p.tip(s, R.id.edit_password to "abc123"), p.tip(s, R.id.edit_again_pwd to "abc124")))
    }

    @Test
    fun questionScreenTips() {
        val q = open<QuestionChangePwdActivity>()
        val s = R.id.btn_submit
        // This screen's tips cover empty fields only, in the order account, question, answer and
        // new password.
        assertEquals(listOf("请输入账号", "请输入密保问题", "请输入密保答案", "请输入新密码"), listOf(
            q.tip(s), q.tip(s, R.id.edit_username to "bob"), q.tip(s, R.id.edit_question to "pet"),
            q.tip(s, R.id.edit_answer to "cat")))
    }
}
