/*
 * Start of the forgot-password flow. A non-empty account name goes to ChangePasswordPresenter to
 * request a code, and changeSuccess confirms with a toast while the screen stays open. Two links
 * open the phone and security-question routes on top of it. The companion field exposes the live
 * instance and is cleared on destroy only if it is still current.
 */
package com.galravex.gamesdk.ui.forgetpssword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.login.callback.SuccessCallback
import app.login.presenter.ChangePasswordPresenter
import com.galravex.gamesdk.R
import common.util.SdkUtils
import sdk.game.core.base.DialogHelper

/**
 * 忘记密码：输入账号
 */
class FindUserNamePhoneChangePwdActivity : DialogHelper(), SuccessCallback {
    val presenter = ChangePasswordPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        setContentView(R.layout.activity_find_username)
        val etUsername = findViewById<EditText>(R.id.et_username)
        // view is set before initCallbacks, as on the other presenter screens.
        presenter.view = this
        presenter.initCallbacks()
        findViewById<View>(R.id.btn_next).setOnClickListener {
            // Only emptiness is checked, so spaces count as an account name and are sent as typed.
            if (etUsername.text.isEmpty()) {
                SdkUtils.showToast(this, getString(R.string.please_input_account))
            } else {
                presenter.notifyCode(etUsername.text.toString())
            }
        }
        findViewById<View>(R.id.tv_by_phone).setOnClickListener {
            startActivity(Intent(this, PhoneChangePwdActivity::class.java))
        }
        findViewById<View>(R.id.tv_by_question).setOnClickListener {
            startActivity(Intent(this, QuestionChangePwdActivity::class.java))
        }
    }

    override fun changeSuccess() = SdkUtils.showToast(this, "验证码已发送")

    override fun onDestroy() {
        if (activity === this) activity = null
        super.onDestroy()
    }

    companion object {
        var activity: Activity? = null
    }
}
