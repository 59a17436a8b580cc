/*
 * Passes phone-change success or error to the callback when one is set; listener is this model
 * only while a callback is set.
 */
package com.galravex.gamesdk.login.model

import com.galravex.gamesdk.network.bean.ResponseBean

class ChangePhoneModel2 {
    var callback: Callback? = null

    val listener: ChangePhoneModel2? get() = takeIf { callback != null }

    fun changeSuccess() {
        callback?.changeSuccess()
    }

    fun onFailure(data: ResponseBean<*>) {
        callback?.onError(data)
    }

    interface Callback {
        fun changeSuccess()

        fun onError(data: ResponseBean<*>)
    }
}
