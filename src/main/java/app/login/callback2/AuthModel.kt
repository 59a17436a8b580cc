/*
 * Holds one optional result listener, which the register and re-register callbacks notify with the
 * parsed login response or the failure response.
 */
package app.login.callback2

import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.network.bean.ResponseBean

class AuthModel {

    fun setListener(callback: ResultListener) {
        listener = callback
    }

    @JvmField
    var listener: ResultListener? = null

    interface ResultListener {

        fun onSuccess(data: ResponseBean<LoginBean>)

        fun onFailure(data: ResponseBean<*>)
    }
}
