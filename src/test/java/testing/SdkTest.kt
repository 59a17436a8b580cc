/*
 * Base for the SDK tests. Before each test it clears static SDK state, starts a local game server
 * on a free port, creates a bare host activity, initialises the SDK with it and records every
 * login, failure, refresh and logout callback in fields. Helpers open screens, type, click, read
 * toasts and started intents, and pump the main looper until a condition holds. After each test it
 * waits for pay-order cleanup threads, then stops the server and closes the database.
 */
package testing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import app.permission.ui.PendingPermissions
import app.ui.popup.FloatingPopup
import com.galravex.gamesdk.R
import com.galravex.gamesdk.callback.ILoginCallback
import com.galravex.gamesdk.callback.ILogoutCallback
import com.galravex.gamesdk.callback.RefreshTokenCallback
import com.galravex.gamesdk.db.PayAppDataBase
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import gameserver.GameServer
import login.LoginManager
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import sdk.game.core.base.DialogHelper
import user.session.LoginStore

/** Starts the stand-in server and the SDK on a plain host activity, and records the game's callbacks. */
@RunWith(RobolectricTestRunner::class)
abstract class SdkTest {
    lateinit var server: GameServer
    lateinit var game: Activity
    val logins = ArrayList<LoginBean>()
    val defeats = ArrayList<String?>()
    val refreshed = ArrayList<LoginBean>()
    var logouts = 0

    @Before
    fun startSdk() {
        // These singletons are static, so clearing them keeps one test's popup, database, dialogs
        // and pending permissions from leaking into the next.
        FloatingPopup.instance = null
        PayAppDataBase.instance = null
        DialogHelper.screens.clear()
        PendingPermissions.pending.clear()
        server = GameServer(KEY)
        // Port 0 lets the system pick a free port, which baseUrl then reports.
        server.start(0)
        game = Robolectric.buildActivity(Activity::class.java).setup().get()
        // KEY is shared with the server so that request signatures match.
        LoginManager.init(game, "app1", "game1", "promote1", KEY, server.baseUrl())
        LoginManager.loginCallback = object : ILoginCallback {
            override fun loginSuccess(data: LoginBean) { logins.add(data) }
            override fun loginDefeat(code: Int, msg: String?) { defeats.add(msg) }
        }
        LoginManager.logoutCallback = object : ILogoutCallback {
            override fun logout() { logouts++ }
        }
        LoginManager.refreshTokenCallback = object : RefreshTokenCallback {
            override fun refreshCallback(data: LoginBean) { refreshed.add(data) }
        }
    }

    @After
    fun stopSdk() {
        // the pay-order check a login starts must not be opening the database while it closes
        Thread.getAllStackTraces().keys.filterIsInstance<LoginStore.PayOrderCleaner>().forEach { it.join(10_000) }
        server.stop()
        PayAppDataBase.instance?.close()
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    fun waitFor(condition: () -> Boolean) {
        // A 10-second deadline; once it passes, check throws IllegalStateException with "timed
        // out".
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets background threads hand their answers to the main looper.
            Thread.sleep(10)
        }
        // One last idle runs anything posted together with the answer that made the condition
        // true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    inline fun <reified T : Activity> open(intent: Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    /**
     * Robolectric removes the intent it returns, so a later call gives another started intent, or
     * null when none is left.
     */
    fun nextStarted(from: Activity): Intent? = shadowOf(from).nextStartedActivity

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** Logs in through the login screen, as a player would (the device id comes from READ_PHONE_STATE). */
    fun loginAs(username: String, password: String, deviceId: String? = "imei-1", wait: Boolean = true): PasswordLoginActivity {
        // Granting the permission and setting the telephony id make the device id readable; a null
        // deviceId leaves the id unreadable though the permission is granted.
        shadowOf(game.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        shadowOf(game.getSystemService(TelephonyManager::class.java)).setDeviceId(deviceId)
        val screen = open<PasswordLoginActivity>()
        screen.type(R.id.et_account, username)
        screen.type(R.id.et_password, password)
        screen.checkBox.isChecked = true
        // Counting from the current size lets a test log in more than once and still wait for the
        // new success.
        val count = logins.size
        screen.click(R.id.btn_login)
        if (wait) waitFor { logins.size > count }
        return screen
    }

    companion object {
        const val KEY = "test-sign-key"
    }
}
