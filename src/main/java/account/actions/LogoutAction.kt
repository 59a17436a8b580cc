/*
 * Logs the user out by clearing the stored login and marking the session logged out, then releases
 * the floating popup and dismisses dialogs before closing the account screen.
 */
package account.actions

import app.account.SessionState
import app.base.DialogHelper
import app.ui.popup.FloatingPopup
import com.galravex.gamesdk.ui.account.AccountActivity
import login.LoginManager
import user.session.LoginStore

/**
 * 退出账号
 */
class LogoutAction(private val activity: AccountActivity) : Function0<Unit> {
    override fun invoke() {
        LoginStore.clearLogin()
        SessionState.loggedIn = false
        // Skipped when no logout callback is registered.
        LoginManager.logoutCallback?.logout()
        FloatingPopup.getInstance().isShowing
        FloatingPopup.getInstance().release()

        DialogHelper.dismiss()
        activity.finish()
    }
}
