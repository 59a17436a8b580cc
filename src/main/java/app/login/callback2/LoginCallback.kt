/*
 * Handles the reply to a login request. A failure reaches the model's listener and, if one is set,
 * LoginManager's login callback with the server's code and message. A success notifies the
 * listener, saves the session through LoginStore, then hands the bean to LoginManager. Both paths
 * cancel the floating popup's scheduled hide.
 */
package app.login.callback2

import app.net.BaseApiRequest
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.login.model.LoginModel
import com.galravex.gamesdk.network.bean.ResponseBean
import app.ui.popup.FloatingPopup
import login.LoginManager
import user.session.LoginStore

class LoginCallback(val model: LoginModel) : BaseApiRequest.ResponseCallback<Any>() {

    override fun onFailure(data: ResponseBean<*>) {
        model.listener?.onFailure(data)

        val code = data.getCode()
        val msg = data.getMsg()
        if (LoginManager.getLoginCallback() != null) {
            LoginManager.getLoginCallback()?.loginDefeat(code, msg)
        }
        FloatingPopup.getInstance().cancelScheduledHide()
    }

    override fun onSuccess(o: Any) {
        val responseBean = o as ResponseBean<LoginBean>
        model.listener?.onSuccess()

        // Saving comes first, so the stored session is in place by the time onLoginSuccess runs.
        LoginStore.saveLogin(
            responseBean.data.getUid(), responseBean.data.getToken(),
            responseBean.data.getUserName(),
            responseBean.data.getMobile(), responseBean.data.getAgeStatus(),
            responseBean.data.getOpen_chat_service(),
            responseBean.data.getChat_service()
        )
        LoginManager.onLoginSuccess(responseBean.data!!)
        FloatingPopup.getInstance().cancelScheduledHide()
    }
}
