/*
 * Sends a verification-code request and passes its outcome on to one registered Callback. verify
 * builds a fresh VerifyCodeV3Request for each call and gives it a ResetPasswordCallback wrapping
 * this model. onSuccess and onFailure forward to the callback when one is set and do nothing when
 * none is.
 */
package com.galravex.gamesdk.login.model

import app.login.callback2.ResetPasswordCallback
import app.login.request.VerifyCodeV3Request
import com.galravex.gamesdk.network.bean.ResponseBean

/**
 * 找回密码：校验手机验证码
 */
class VerificationModel {
    private var callback: Callback? = null

    /**
     * Yields this model only while a callback is set, and null otherwise.
     */
    val listener: VerificationModel? get() = takeIf { callback != null }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun verify(param: MutableMap<String, Any>) {
        val request = VerifyCodeV3Request()
        request.callback = ResetPasswordCallback(this)
        request.request(param)
    }

    fun onSuccess() {
        callback?.onSuccess()
    }

    fun onFailure(data: ResponseBean<*>) {
        callback?.onError(data)
    }

    interface Callback {
        fun onSuccess()

        fun onError(data: ResponseBean<*>)
    }
}
