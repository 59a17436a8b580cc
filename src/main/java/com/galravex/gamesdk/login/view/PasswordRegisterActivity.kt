/*
 * Account registration form that blocks empty input with a toast and otherwise hands account and
 * password to RegisterPresenter.
 */
package com.galravex.gamesdk.login.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.login.presenter.RegisterPresenter
import com.galravex.gamesdk.R
import common.util.SdkUtils
import sdk.game.core.base.DialogHelper

/**
 * 账号注册
 */
class PasswordRegisterActivity : DialogHelper() {
    val presenter = RegisterPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_register)
        val etAccount = findViewById<EditText>(R.id.et_account)
        val etPassword = findViewById<EditText>(R.id.et_password)
        // The presenter gets this screen as its view before its callbacks are wired.
        presenter.view = this
        presenter.initCallbacks()
        findViewById<View>(R.id.btn_register).setOnClickListener {
            // Checks run in order, so with both fields empty only the account prompt shows. Spaces
            // count as input and are sent as typed; for example, a password of two spaces passes.
            when {
                etAccount.text.isEmpty() -> SdkUtils.showToast(this, getString(R.string.input_account))
                etPassword.text.isEmpty() -> SdkUtils.showToast(this, getString(R.string.input_password))
                else -> presenter.notifyRegister(etAccount.text.toString(), etPassword.text.toString())
            }
        }
    }
}
