/*
 * With no callback set, both results are ignored and listener returns null instead of this model.
 */
package com.galravex.gamesdk.login.model

import com.galravex.gamesdk.network.bean.ResponseBean

/**
 * 登录业务模型：请求回调通过 listener 把结果交给 Presenter 设置的 callback
 */
class LoginModel {
    var callback: Callback? = null

    val listener: LoginModel? get() = takeIf { callback != null }

    fun onSuccess() {
        callback?.onLoginSuccess()
    }

    fun onFailure(data: ResponseBean<*>) {
        callback?.onError(data)
    }

    interface Callback {
        fun onLoginSuccess()

        fun onError(data: ResponseBean<*>)
    }
}
