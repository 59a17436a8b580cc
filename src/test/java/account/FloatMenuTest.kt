/*
 * Robolectric tests for the floating icon, its menu and the customer-service list. login sets the
 * server's chat-service switch and two chat entries, then logs in an account. The popup is a
 * singleton obtained from getInstance. touch feeds raw MotionEvents into the popup's root view at
 * a fixed y and then idles the main looper, so that position, edge snapping, dimming and menu
 * state can be checked once posted work has run.
 */
package account

import android.content.ClipboardManager
import android.os.Looper
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.ui.popup.FloatingPopup
import com.galravex.gamesdk.R
import com.galravex.gamesdk.ui.account.AccountActivity
import com.galravex.gamesdk.ui.customerservice.CustomerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.SdkTest
import java.time.Duration

/** The floating icon and its menu, and customer service. */
class FloatMenuTest : SdkTest() {

    private fun login(openService: Int) {
        server.openChatService = openService
        // Two entries with types 1 and 3, which customerServiceListCopyAndClose expects to see as
        // rows in this order with these numbers.
        server.chatService = """[{"chat_service_type":"1","chat_service_number":"12345"},{"chat_service_type":"3","chat_service_number":"wx678"}]"""
        server.addAccount("user01", "pass01", "").ageStatus = 1
        loginAs("user01", "pass01")
    }

    /** A finger on the icon: down at x, then each further x as a move, up at the last x (unless still held). */
    private fun FloatingPopup.touch(vararg xs: Float, up: Boolean = true) {
        val root = contentView.rootView
        // Every event uses the same y, 10 px below showY, so only x varies.
        val y = showY + 10f
        xs.forEachIndexed { i, x ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            // The first x is sent as ACTION_DOWN and later ones as ACTION_MOVE; touch(10f, 200f, w
            // - 10f) goes down at 10, moves to 200 and then to w - 10, and lifts at w - 10.
            root.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0))
        }
        if (up) root.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, xs.last(), y, 0))
        // Idling runs anything the touch posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun floatingIconAndMenu() {
        login(1)
        val popup = FloatingPopup.getInstance()
        waitFor { popup.isShowing }
        assertEquals(0, popup.showX)
        // A tap with no movement opens the menu.
        popup.touch(10f)
        assertTrue(popup.menu.isShowing)
        val service = popup.menu.contentView.findViewById<View>(11111)
        assertEquals(View.VISIBLE, service.visibility)
        service.performClick()
        assertEquals(CustomerService::class.java.name, nextStarted(game)!!.component!!.className)
        // Opening customer service closes the menu, so the icon is tapped again before the account
        // icon is used.
        assertFalse(popup.menu.isShowing)
        popup.touch(10f)
        popup.menu.accountIcon.performClick()
        assertEquals(AccountActivity::class.java.name, nextStarted(game)!!.component!!.className)

        // After a drag to the right edge, alignLeft is false and showX is still 0. After 2.5 s
        // idle the icon dims and showX becomes minus half the icon size, for example -40 for an 80
        // px icon.
        popup.touch(10f, 200f, popup.screenWidth - 10f)
        assertFalse(popup.alignLeft)
        assertEquals(0, popup.showX)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertTrue(popup.dimmed)
        assertEquals(-popup.iconSize / 2, popup.showX)

        // A tap on the dimmed icon at the right edge, followed by 300 ms, shows the menu and
        // brings showX back to 0.
        popup.touch(popup.screenWidth - 10f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(popup.menu.isShowing && popup.showX == 0)
        // The exit icon finishes the game activity.
        popup.menu.exitIcon.performClick()
        assertTrue(game.isFinishing)
    }

    @Test
    fun aNewDragFollowsTheFingerFromWhereItWentDown() {
        login(0)
        val popup = FloatingPopup.getInstance()
        waitFor { popup.isShowing }
        // A drag from 10 to 100 that is released still ends at showX 0.
        popup.touch(10f, 100f)
        assertEquals(0, popup.showX)
        // While the finger is held, the icon moves by the distance travelled from where it went
        // down, so 60 - 10 = 50, regardless of where the previous drag ended.
        popup.touch(10f, 60f, up = false)
        assertEquals(50, popup.showX)
    }

    @Test
    fun serviceIconHiddenWithoutChatService() {
        login(0)
        // With the chat switch at 0, the service entry is GONE.
        assertEquals(View.GONE, FloatingPopup.getInstance().menu.contentView.findViewById<View>(11111).visibility)
    }

    @Test
    fun customerServiceListCopyAndClose() {
        login(1)
        val screen = open<CustomerService>()
        val list = screen.findViewById<RecyclerView>(R.id.rv_service)
        // Rows are the RecyclerView's attached children, so only rows that have been laid out are
        // read.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val text = { row: View, id: Int -> row.findViewById<TextView>(id).text.toString() }
        assertEquals(listOf("QQ客服 12345", "微信客服 wx678"), rows.map { text(it, R.id.type) + " " + text(it, R.id.number) })
        // Copy on the second row puts that row's number on the clipboard and shows a toast.
        rows[1].findViewById<View>(R.id.copy).performClick()
        val clipboard = game.getSystemService(ClipboardManager::class.java)
        assertEquals("wx678", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", toast())
        screen.click(R.id.iv_close)
        assertTrue(screen.isFinishing)
    }
}
