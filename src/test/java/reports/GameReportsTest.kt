/*
 * Checks reports sent for the game. Creating a role records one analytics event per recorder with
 * the role name. Game info sent after a login posts the player's id, account and nickname with the
 * game id given. Another case seeds local pay orders and checks that after login the paid ones are
 * reported and deleted, the unpaid one is kept and the old one is dropped without a payment event.
 */
package reports

import app.network.request.NetworkClient
import com.galravex.gamesdk.db.PayAppDataBase
import com.galravex.gamesdk.utils.bean.RoleBean
import com.umeng.analytics.MobclickAgent
import login.AnalyticsManager
import login.LoginManager
import login.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.SdkTest
import tracking.core.dispatch.AnalyticsHub
import java.text.SimpleDateFormat
import java.util.Date

class GameReportsTest : SdkTest() {

    @Test
    fun createRoleAndGameInfo() {
        val events = AnalyticsHub.INSTANCE.tracker.events.apply { clear() }
        MobclickAgent.events.clear()
        LoginManager.reportCreateRole(RoleBean("hero"))
        assertEquals("__create_role", MobclickAgent.events.single()["event"])
        assertEquals(listOf("EVENT_GAME_CREATE_ROLE", "hero"), events.map { it.name } + events.map { it.roleName })
        val cat = server.addAccount("cat", "pass123", null).apply { ageStatus = 1 }
        loginAs("cat", "pass123")
        LoginManager.sendGameInfo("game9")
        waitFor { server.plays.isNotEmpty() }
        val play = server.plays.single()
        // The nickname equals the account name, and game_id is the one passed, not the init value
        // game1.
        assertEquals(listOf(cat.uid, "cat", "cat", "game9"),
            listOf("user_id", "user_account", "user_nickname", "game_id").map { play[it] })
    }

    @Test
    fun pendingPaymentsAfterLogin() {
        val db = PayAppDataBase.getPayAppData()
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val now = fmt.format(Date())
        // 25 × 3,600,000 ms = 90,000,000 ms, so this order is stamped 25 hours ago.
        val old = fmt.format(Date(System.currentTimeMillis() - 25 * 3600_000L))
        for ((no, time) in listOf("old" to old, "paid" to now, "unpaid" to now)) {
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO pay_order(order_no, time, price, propsName) VALUES(?, ?, '6', 'gems')", arrayOf(no, time))
        }
        // Leaving price out stores it as null; its payment event then carries an empty amount.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO pay_order(order_no, time, propsName) VALUES('free', ?, 'gems')", arrayOf(now))
        for (no in listOf("old", "paid", "free")) server.addPayOrder(no, true)
        server.addPayOrder("unpaid", false)
        MobclickAgent.events.clear()
        PreferenceHelper.getInstance().records.clear()
        AnalyticsManager.getInstance().amounts.clear()
        val cat = server.addAccount("cat", "pass123", null).apply { ageStatus = 1 }
        loginAs("cat", "pass123")
        // Three queries for four rows, and no HTTP call still running, are awaited before the
        // checks.
        waitFor {
            server.requests.count { it.path == "/api/pay/queryOrder" } == 3 &&
                NetworkClient.httpClient.dispatcher().runningCallsCount() == 0
        }
        assertEquals(listOf("unpaid"), db.payDao().all.map { it.order })
        // Only free and paid produce payment events; sorting makes the check independent of the
        // order in which the answers arrived.
        assertEquals(listOf("free" to "", "paid" to "6"), MobclickAgent.events.filter { it["event"] == "__finish_payment" }
            .onEach { assertEquals(listOf(cat.uid, "gems"), listOf(it["userid"], it["item"])) }.map { it["orderid"] to it["amount"] }.sortedBy { it.first })
        assertEquals(6, PreferenceHelper.getInstance().records.single().last())
        // The free order adds nothing here; only paid's 6 is recorded.
        assertEquals(listOf(6.0), AnalyticsManager.getInstance().amounts)
    }
}
