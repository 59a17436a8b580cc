/*
 * Screen where the user enters the code sent to the bound phone. It shows the number passed in the
 * "mobile" extra. On Next it hands the number, the code and the stored "xqhy_uid" value to
 * VerificationPresenter. While the screen is alive, the companion keeps a static reference to it.
 */
package com.galravex.gamesdk.ui.forgetpssword

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.login.callback.ReplaceCallback
import app.login.presenter.VerificationPresenter
import com.galravex.gamesdk.R
import common.util.SdkUtils
import sdk.game.core.base.DialogHelper
import user.session.LoginStore

/**
 * 忘记密码：输入发到绑定手机的验证码
 */
class VerifitionActivity : DialogHelper(), ReplaceCallback {
    val presenter = VerificationPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        setContentView(R.layout.activity_verification)
        // A missing extra becomes an empty string, so the label shows nothing instead of failing.
        val mobile = intent.getStringExtra("mobile") ?: ""
        findViewById<TextView>(R.id.tv_mobile).text = mobile
        val etCode = findViewById<EditText>(R.id.et_code)
        presenter.view = this
        presenter.bindCallback()
        findViewById<View>(R.id.btn_next).setOnClickListener {
            // Only emptiness is checked, so a code made of spaces is still passed on.
            if (etCode.text.isEmpty()) {
                SdkUtils.showToast(this, getString(R.string.input_code))
            } else {
                // The preference read defaults to an empty string, so a missing uid is sent as
                // empty.
                presenter.notifyModify(mobile, etCode.text.toString(), LoginStore.getPrefs().getString("xqhy_uid", "")!!)
            }
        }
    }

    override fun changeSuccess() {}

    override fun onDestroy() {
        // Cleared only while it still points at this instance, so a newer screen stored there is
        // not wiped.
        if (activity === this) activity = null
        super.onDestroy()
    }

    companion object {
        var activity: Activity? = null
    }
}
