/*
 * Bind-phone form: the bind button passes phone and code to BindPhonePresenter, and once bound the
 * number is saved and the screen closes.
 */
package com.galravex.gamesdk.ui.bindphone

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.login.callback.PhoneBindCallback
import app.login.presenter.BindPhonePresenter
import com.galravex.gamesdk.R
import sdk.game.core.base.DialogHelper
import user.session.LoginStore

/**
 * 绑定手机
 */
class BindPhoneActivity : DialogHelper(), PhoneBindCallback {
    /**
     * Kept as a field rather than a local so notifyBound can read the phone input later.
     */
    lateinit var etPhone: EditText
    val presenter = BindPhonePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_phone)
        etPhone = findViewById(R.id.et_phone)
        val etCode = findViewById<EditText>(R.id.et_code)
        presenter.view = this
        presenter.initCallbacks()
        bindGetCode(findViewById(R.id.tv_get_code), etPhone)
        findViewById<View>(R.id.btn_bind).setOnClickListener {
            withPhoneAndCode(etPhone, etCode) { phone, code -> presenter.handleResult(phone, code) }
        }
    }

    override fun notifyBound() {
        // Saves the field's current text, so an edit made after tapping bind is what gets stored.
        LoginStore.savePhone(etPhone.text.toString())
        finish()
    }
}
