package app.login.callback2

import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.network.bean.ResponseBean

class AuthModel {

    fun setListener(calllback: ResultListener) {
        listener = calllback
    }

    @JvmField
    var listener: ResultListener? = null

    interface ResultListener {

        fun onSuccess(data: ResponseBean<LoginBean>)

        fun onFailure(data: ResponseBean<*>)
    }
}
