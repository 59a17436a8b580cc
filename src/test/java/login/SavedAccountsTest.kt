/*
 * Checks the saved-accounts dropdown on the password screen after two logins. Accounts are listed
 * newest first, and picking one fills account and password and closes the list. Deleting a row
 * removes it from the database and the list. Once the last one is gone, the history toggle hides
 * while the agreement box stays ticked and shown.
 */
package login

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.game.sdk.db.dao.AccountDaoImpl
import com.galravex.gamesdk.R
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import common.util.SdkUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.SdkTest

class SavedAccountsTest : SdkTest() {

    @Test
    fun dropdownListsPicksAndDeletesAccounts() {
        for (name in listOf("amy", "ben")) {
            server.addAccount(name, name + "123", "").ageStatus = 1
            loginAs(name, name + "123")
        }
        val screen = open<PasswordLoginActivity>()
        // Ticking the history box opens the popup whose content view is the account list.
        screen.cbHistory.isChecked = true
        val list = screen.popupWindow!!.contentView as RecyclerView
        fun rows(): List<View> {
            // The list is measured at 480 px width with an unspecified height and laid out, so the
            // rows exist as child views before they are read.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 480, list.measuredHeight)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
        assertEquals(listOf("ben", "amy"), rows().map { it.text(R.id.tv_psw_login_account) })

        rows()[1].findViewById<View>(R.id.tv_psw_login_account).performClick()
        assertEquals(listOf("amy", "amy123"), listOf(screen.etAccount.text.toString(), screen.etPassword.text.toString()))
        assertTrue(!screen.popupWindow!!.isShowing && !screen.cbHistory.isChecked)

        screen.cbHistory.isChecked = true
        val dao = SdkUtils.getAccountDao() as AccountDaoImpl
        // Row 0 is ben, the newer login; its clear icon deletes that account.
        rows()[0].findViewById<View>(R.id.iv_psw_login_clear).performClick()
        assertEquals(listOf("amy"), dao.all.map { it.account })
        assertEquals(listOf("amy"), rows().map { it.text(R.id.tv_psw_login_account) })
        assertEquals(View.VISIBLE, screen.cbHistory.visibility)
        rows()[0].findViewById<View>(R.id.iv_psw_login_clear).performClick()
        assertEquals(0, dao.all.size + rows().size)
        assertEquals(View.GONE, screen.cbHistory.visibility)
        assertTrue(screen.checkBox.isChecked && screen.checkBox.visibility == View.VISIBLE)
    }
}
