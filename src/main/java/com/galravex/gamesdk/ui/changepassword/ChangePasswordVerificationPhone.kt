/*
 * First step of a phone-based password change. submit posts the stored phone and the typed code,
 * and the success lambda opens SetNewTwoPasswordActivity with the reply's data as tmpToken. The
 * companion's activity field exposes the live instance to other code from onCreate until
 * onDestroy.
 */
package com.galravex.gamesdk.ui.changepassword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.changepassword.PhoneVerificationCloseListener
import app.changepassword.SendCodeClickListener
import app.changepassword.VerifyCodeClickListener
import app.login.request.VerifyCodeV2Request
import com.galravex.gamesdk.R
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.ui.forgetpssword.SetNewTwoPasswordActivity
import sdk.game.core.base.DialogHelper
import user.session.LoginStore

/**
 * 修改密码：先验证绑定的手机
 */
class ChangePasswordVerificationPhone : DialogHelper() {
    lateinit var sendCode: TextView
    lateinit var code: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        setContentView(R.layout.activity_verification_phone)
        sendCode = findViewById(R.id.tv_send_code)
        code = findViewById(R.id.et_code)
        findViewById<View>(R.id.iv_close).setOnClickListener(PhoneVerificationCloseListener(this))
        sendCode.setOnClickListener(SendCodeClickListener(this))
        findViewById<View>(R.id.btn_next).setOnClickListener(VerifyCodeClickListener(this))
    }

    /**
     * The phone comes from LoginStore, not from any field on this screen.
     */
    fun submit() = send(VerifyCodeV2Request(), mutableMapOf("phone" to LoginStore.getPhone(), "code" to code.text.toString())) {
        // The success value arrives untyped, hence the cast; data is turned into a string as is.
        val tmpToken = (it as ResponseBean<*>).data.toString()
        startActivity(Intent(this, SetNewTwoPasswordActivity::class.java).putExtra("tmpToken", tmpToken))
    }

    override fun onDestroy() {
        // The identity check stops an older instance's destruction from clearing a newer instance
        // that its own onCreate already stored.
        if (activity === this) activity = null
        super.onDestroy()
    }

    companion object {
        var activity: Activity? = null
    }
}
