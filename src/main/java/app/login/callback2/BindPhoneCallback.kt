/*
 * Passes the outcome of a bind-phone request to the model's listener; a success carries no data,
 * and nothing happens when no listener is set.
 */
package app.login.callback2

import app.net.BaseApiRequest
import com.galravex.gamesdk.login.model.BindPhoneModel
import com.galravex.gamesdk.network.bean.ResponseBean

class BindPhoneCallback(val model: BindPhoneModel) : BaseApiRequest.ResponseCallback<Any>() {

    override fun onFailure(data: ResponseBean<*>) {
        model.listener?.onFailure(data)
    }

    override fun onSuccess(o: Any) {
        model.listener?.onSuccess()
    }
}
