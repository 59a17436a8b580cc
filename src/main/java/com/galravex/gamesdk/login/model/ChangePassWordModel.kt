/*
 * Relays change-password results to an optional callback; listener is null until one is set, and
 * without it both results are dropped.
 */
package com.galravex.gamesdk.login.model

import com.galravex.gamesdk.login.bean.ChangePhoneBean
import com.galravex.gamesdk.network.bean.ResponseBean

class ChangePassWordModel {
    var callback: Callback? = null

    val listener: ChangePassWordModel? get() = takeIf { callback != null }

    @Suppress("UNCHECKED_CAST")
    fun onSuccess(data: ResponseBean<*>) {
        // Unchecked cast: because of erasure, a different data type only fails later, where the
        // callback reads it.
        callback?.onSuccess(data as ResponseBean<ChangePhoneBean>)
    }

    fun onFailure(data: ResponseBean<*>) {
        callback?.onError(data)
    }

    interface Callback {
        fun onError(data: ResponseBean<*>)

        fun onSuccess(resultBean: ResponseBean<ChangePhoneBean>)
    }
}
