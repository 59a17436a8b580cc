/*
 * Completes a re-registration. On success it passes the whole response to the auth model's
 * listener, stores the returned session fields and hands the login data to LoginManager. A failure
 * reaches only the listener.
 */
package app.login.callback2

import app.net.BaseApiRequest
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.network.bean.ResponseBean
import login.LoginManager
import user.session.LoginStore

class ReRegisterCallback(val authModel: AuthModel) : BaseApiRequest.ResponseCallback<Any>() {

    override fun onFailure(responseBean: ResponseBean<*>) {
        authModel.listener?.onFailure(responseBean)
    }

    override fun onSuccess(o: Any) {
        val responseBean = o as ResponseBean<LoginBean>
        authModel.listener?.onSuccess(responseBean)
        LoginStore.saveLogin(
            responseBean.data.getUid(), responseBean.data.getToken(),
            responseBean.data.getUserName(),
            responseBean.data.getMobile(), responseBean.data.getAgeStatus(),
            responseBean.data.getOpen_chat_service(),
            responseBean.data.getChat_service()
        )
        // The register flag is set to 1 before onLoginSuccess, so the data the manager receives
        // carries it.
        responseBean.data!!.setReigster(1)
        LoginManager.onLoginSuccess(responseBean.data!!)
    }
}
