/*
 * Passes a phone-change response to the model's listener. On success it also copies the number
 * saved under "phone" in the "changephone" preferences into the login session.
 */
package app.login.callback2

import android.content.Context
import login.LoginManager
import com.galravex.gamesdk.login.model.ChangePhoneModel2
import com.galravex.gamesdk.network.bean.ResponseBean
import app.net.BaseApiRequest
import user.session.LoginStore

class ChangePhoneCallback(val model: ChangePhoneModel2) : BaseApiRequest.ResponseCallback<Any>() {

    override fun onFailure(data: ResponseBean<*>) {
        model.listener?.onFailure(data)
    }

    override fun onSuccess(o: Any) {
        this.model.listener?.apply {
            changeSuccess()

            // Runs inside apply, so the number is saved only when a listener is set; an absent
            // entry gives an empty string.
            val phone = LoginManager.getContext().getSharedPreferences("changephone",
                Context.MODE_PRIVATE).getString("phone", "")
            LoginStore.savePhone(phone)
        }
    }
}
