/*
 * Change-password form using the old password. Three checkbox toggles and the submit button are
 * handled by separate listener classes given this screen. The companion getters expose the three
 * inputs to code outside the class. submit posts the old and new password through the base class's
 * send, with a success lambda that shows a toast and closes the screen.
 */
package com.galravex.gamesdk.ui.changepassword

import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import app.changepassword.ChangePasswordSubmit
import app.changepassword.ChangePwdRequest
import app.changepassword.ChangePwdToggleFirst
import app.changepassword.ChangePwdToggleSecond
import app.changepassword.ChangePwdToggleThird
import com.galravex.gamesdk.R
import common.util.SdkUtils
import sdk.game.core.base.DialogHelper

/**
 * 用原密码修改密码（未绑定手机时）
 */
class ChangePassWordActivity : DialogHelper() {
    /**
     * lateinit: reading any of the three inputs before onCreate throws.
     */
    lateinit var oldPassword: EditText
    lateinit var newPassword: EditText
    lateinit var confirmPassword: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
        oldPassword = findViewById(R.id.et_old_password)
        newPassword = findViewById(R.id.et_new_password)
        confirmPassword = findViewById(R.id.et_confirm_password)
        findViewById<CheckBox>(R.id.cb_eye_old).setOnCheckedChangeListener(ChangePwdToggleFirst(this))
        findViewById<CheckBox>(R.id.cb_eye_new).setOnCheckedChangeListener(ChangePwdToggleSecond(this))
        findViewById<CheckBox>(R.id.cb_eye_confirm).setOnCheckedChangeListener(ChangePwdToggleThird(this))
        SdkUtils.setClickListener(findViewById(R.id.btn_submit), ChangePasswordSubmit(this))
    }

    /**
     * Both values are sent exactly as typed, without trimming.
     */
    fun submit() = send(ChangePwdRequest(), mutableMapOf("old_password" to oldPassword.text.toString(), "new_password" to newPassword.text.toString())) {
        SdkUtils.showToast(this, "修改成功")
        finish()
    }

    companion object {
        @JvmStatic
        fun getEditFirstPwd(activity: ChangePassWordActivity): EditText = activity.oldPassword

        @JvmStatic
        fun getEditSecondPwd(activity: ChangePassWordActivity): EditText = activity.newPassword

        @JvmStatic
        fun getEditThirdPwd(activity: ChangePassWordActivity): EditText = activity.confirmPassword
    }
}
