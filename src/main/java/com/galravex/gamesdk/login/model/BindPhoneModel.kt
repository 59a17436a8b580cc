/*
 * Relays bind-phone results to an optional callback. listener returns this model only while a
 * callback is set, and results that arrive with none set are dropped.
 */
package com.galravex.gamesdk.login.model

import com.galravex.gamesdk.network.bean.ResponseBean

class BindPhoneModel {
    var callback: Callback? = null

    val listener: BindPhoneModel? get() = takeIf { callback != null }

    fun onSuccess() {
        callback?.onBindSuccess()
    }

    fun onFailure(data: ResponseBean<*>) {
        callback?.onBindError(data)
    }

    interface Callback {
        fun onBindSuccess()

        fun onBindError(data: ResponseBean<*>)
    }
}
