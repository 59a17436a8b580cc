/*
 * Once a verification step succeeds, tells the model's listener and opens the set-new-password
 * screen, passing the response data in the "tmpToken" extra. A failure is passed only to the
 * listener.
 */
package app.login.callback2

import android.content.Intent
import app.net.BaseApiRequest
import com.galravex.gamesdk.login.model.VerificationModel
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.ui.forgetpssword.SetNewPasswordActivity
import login.LoginManager

class ResetPasswordCallback(val model: VerificationModel) : BaseApiRequest.ResponseCallback<Any>() {

    override fun onFailure(data: ResponseBean<*>) {
        model.listener?.onFailure(data)
    }

    override fun onSuccess(o: Any) {
        val responseBean = o as ResponseBean<*>
        model.listener?.onSuccess()

        // Whatever type the data has, its string form is what the next screen receives.
        val data = responseBean.getData()!!.toString()
        LoginManager.mContext.startActivity(
            Intent(LoginManager.mContext, SetNewPasswordActivity::class.java).putExtra(
                "tmpToken",
                data
            )
        )
    }
}
