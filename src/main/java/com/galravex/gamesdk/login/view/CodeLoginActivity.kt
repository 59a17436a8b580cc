/*
 * Phone-and-code screen with two presenters sharing this view: the login button sends the pair to
 * PhoneLoginPresenter, and the register button sends it to SmsCodePresenter. Each presenter gets
 * its view and callbacks before any button is wired. Both clicks go through the base class's
 * withPhoneAndCode, and notifyDone ends the screen with RESULT_OK for the caller.
 */
package com.galravex.gamesdk.login.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.login.callback.AccountCallback
import app.login.presenter.PhoneLoginPresenter
import app.login.presenter.SmsCodePresenter
import com.galravex.gamesdk.R
import sdk.game.core.base.DialogHelper

/**
 * 手机验证码登录 / 注册
 */
class CodeLoginActivity : DialogHelper(), AccountCallback {
    lateinit var etPhone: EditText
    lateinit var etCode: EditText
    val loginPresenter = PhoneLoginPresenter()
    val registerPresenter = SmsCodePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_code_login)
        etPhone = findViewById(R.id.et_phone)
        etCode = findViewById(R.id.et_code)
        // view is assigned before initCallbacks, since reading an unassigned lateinit view throws.
        loginPresenter.view = this
        loginPresenter.initCallbacks()
        registerPresenter.view = this
        registerPresenter.initCallbacks()
        bindGetCode(findViewById(R.id.tv_get_code), etPhone)
        findViewById<View>(R.id.btn_login).setOnClickListener {
            withPhoneAndCode(etPhone, etCode) { phone, code -> loginPresenter.notifyChange(phone, code) }
        }
        findViewById<View>(R.id.btn_register).setOnClickListener {
            withPhoneAndCode(etPhone, etCode) { phone, code -> registerPresenter.notifyLogin(phone, code) }
        }
    }

    override fun notifyDone() {
        setResult(RESULT_OK)
        finish()
    }
}
