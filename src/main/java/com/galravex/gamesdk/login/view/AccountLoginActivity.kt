/*
 * Screen with no form that passes its presenter's account and password on as soon as it is
 * created.
 */
package com.galravex.gamesdk.login.view

import android.os.Bundle
import app.login.callback.UserBundleCallback
import app.login.presenter.AccountLoginPresenter
import sdk.game.core.base.DialogHelper

/**
 * 用传入的账号密码（extras: account, password）注册并登录
 */
class AccountLoginActivity : DialogHelper(), UserBundleCallback {
    val presenter = AccountLoginPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.view = this
        // initData runs first so account and password are ready to read; a null value is sent as
        // an empty string.
        presenter.initData()
        presenter.notifyLoginInfo(presenter.account ?: "", presenter.password ?: "")
    }

    /**
     * null when the launch intent carried no extras.
     */
    override fun getExtras(): Bundle? = intent.extras
}
