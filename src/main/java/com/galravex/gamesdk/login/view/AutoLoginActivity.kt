/*
 * Starts a CheckTokenRequest on creation and hands the result to an AutoLoginCallback tied to this
 * screen; the callback is set before request() is issued.
 */
package com.galravex.gamesdk.login.view

import account.actions.CheckTokenRequest
import android.os.Bundle
import app.login.ui.AutoLoginCallback
import sdk.game.core.base.DialogHelper

/**
 * 用剪贴板中的登录凭证自动登录
 */
class AutoLoginActivity : DialogHelper() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = CheckTokenRequest()
        request.callback = AutoLoginCallback(this)
        request.request()
    }
}
