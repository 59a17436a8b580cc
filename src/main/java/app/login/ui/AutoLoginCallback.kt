/*
 * Handles the result of an automatic login request for AutoLoginActivity. A non-null response is
 * saved to LoginStore and passed to LoginManager, while an error clears the stored login and sends
 * the user to password login. Both paths finish the activity.
 */
package app.login.ui

import android.content.Intent
import app.net.BaseApiRequest
import common.util.SdkUtils
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.login.view.AutoLoginActivity
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import com.galravex.gamesdk.network.bean.ResponseBean
import login.LoginManager
import user.session.LoginStore

class AutoLoginCallback(private val activity: AutoLoginActivity) : BaseApiRequest.ResponseCallback<ResponseBean<LoginBean>?>() {

    override fun onSuccess(data: ResponseBean<LoginBean>?) {
        // A null response does nothing, so the activity stays open.
        data?.let {
            SdkUtils.showToast("登录成功")
            LoginStore.getInstance().saveLogin(
                it.data.uid,
                it.data.token,
                it.data.userName,
                it.data.mobile,
                it.data.ageStatus,
                it.data.open_chat_service,
                it.data.chat_service
            )
            LoginManager.getInstance().onLoginSuccess(it.data)
            activity.finish()
        }
    }

    override fun onError(bean: ResponseBean<*>?) {
        // Clearing comes first, so the saved session that failed is dropped before the password
        // screen opens.
        LoginStore.getInstance().clearLogin()
        val intent = Intent(activity, PasswordLoginActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }

}
