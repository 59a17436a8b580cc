/*
 * Handles the reply to a change-password request. A failure goes to the model's listener. A
 * success goes to that listener first, then the returned uid and username are saved in private
 * shared preferences and the verification screen opens with the returned mobile number.
 */
package app.login.callback2

import android.content.Context
import android.content.Intent
import login.LoginManager
import app.net.BaseApiRequest
import com.galravex.gamesdk.login.bean.ChangePhoneBean
import com.galravex.gamesdk.login.model.ChangePassWordModel
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.ui.forgetpssword.VerifitionActivity

class ChangePasswordCallback(val model: ChangePassWordModel) : BaseApiRequest.ResponseCallback<Any>() {

    override fun onFailure(data: ResponseBean<*>) {
        model.listener?.onFailure(data)
    }

    override fun onSuccess(o: Any) {
        val responseBean = o as ResponseBean<*>
        model.listener?.onSuccess(responseBean)
        // The payload is cast only after the listener has heard of success, so a payload of
        // another type throws here with nothing stored.
        val data = responseBean.data as ChangePhoneBean
        val uid = data.getUid()
        if (uid != null) {
            val sharedPreferences =
                LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // Each value is written only when non-null, so a missing one leaves any earlier stored
            // value in place; commit writes synchronously.
            editor.putString("xqhy_uid", uid).commit()
        }
        val username = data.getUsername()
        if (username != null) {
            val sharedPreferences =
                LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("username", username).commit()
        }
        val intent = Intent(LoginManager.mContext, VerifitionActivity::class.java)
        intent.putExtra("mobile", data.getMobile())
        LoginManager.mContext.startActivity(intent)
    }
}
