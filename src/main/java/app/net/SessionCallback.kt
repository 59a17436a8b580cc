/*
 * Handles session refresh responses. Success saves the new uid and token and passes the login data
 * to LoginManager's refresh callback. Failure ends the local session and closes the floating popup
 * and all dialogs.
 */
package app.net

import app.account.SessionState
import app.base.DialogHelper
import app.ui.popup.FloatingPopup
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.network.bean.ResponseBean
import login.LoginManager
import user.session.LoginStore

open class SessionCallback(request: BaseApiRequest<*>) : BaseApiRequest.ResponseCallback<ResponseBean<LoginBean>>() {

    override fun onError(bean: ResponseBean<*>?) {
        LoginStore.getInstance().clearLogin()
        SessionState.isLoggedIn = false
        val callback = LoginManager.getInstance().logoutCallback
        callback?.logout()
        FloatingPopup.getInstance().let {
            it.isShowing
            FloatingPopup.getInstance().release()
        }
        DialogHelper.closeAllDialog()
    }

    override fun onSuccess(data: ResponseBean<LoginBean>) {
        // Username and phone are read back from LoginStore, so they keep their stored values. The
        // fifth and sixth arguments are 0 rather than values from the response.
        LoginStore.getInstance().saveLogin(
            data.data.uid,
            data.data.token,
            LoginStore.getInstance().getUsername(),
            LoginStore.getInstance().getPhone(),
            0,
            0,
            data.data.chat_service
        )
        val callback = LoginManager.getInstance().refreshTokenCallback
        callback?.refreshCallback(data.data)
    }
}
