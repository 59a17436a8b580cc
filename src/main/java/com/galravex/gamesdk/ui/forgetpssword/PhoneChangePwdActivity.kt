/*
 * Screen for resetting a password with a phone verification code. onCreate binds five text fields
 * and passes this activity to a send-code click listener, an eye-checkbox listener and a submit
 * validator. changePasswordByPhone collects the five fields, hands them to the inherited send
 * along with a ChangePwdByPhoneRequest, and gives it a closing block that shows a toast and
 * finishes the screen.
 */
package com.galravex.gamesdk.ui.forgetpssword

import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.galravex.gamesdk.R
import common.util.SdkUtils
import forgetpassword.handlers.ChangePwdByPhoneRequest
import forgetpassword.handlers.PhoneChangePwdToggleListener
import forgetpassword.handlers.PhoneChangePwdValidator
import forgetpassword.handlers.SendCodeClickListener
import sdk.game.core.base.DialogHelper

/**
 * 通过手机验证码重置密码
 */
class PhoneChangePwdActivity : DialogHelper() {
    lateinit var editAccount: EditText
    lateinit var editPhone: EditText
    lateinit var editCode: EditText
    lateinit var editPassword: EditText
    lateinit var editAgainPwd: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_change_pwd)
        editAccount = findViewById(R.id.edit_account)
        editPhone = findViewById(R.id.edit_phone)
        editCode = findViewById(R.id.edit_code)
        editPassword = findViewById(R.id.edit_password)
        editAgainPwd = findViewById(R.id.edit_again_pwd)
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener(SendCodeClickListener(this))
        findViewById<CheckBox>(R.id.cb_eye).setOnCheckedChangeListener(PhoneChangePwdToggleListener(this))
        SdkUtils.setClickListener(findViewById(R.id.btn_submit), PhoneChangePwdValidator(this))
    }

    /**
     * The fields are read when this runs, not when the screen is built, so the latest text is
     * sent; newpassword carries the repeat-password field, not a second distinct password.
     */
    fun changePasswordByPhone() = send(ChangePwdByPhoneRequest(), mutableMapOf(
        "username" to editAccount.text.toString(),
        "phone" to editPhone.text.toString(),
        "code" to editCode.text.toString(),
        "password" to editPassword.text.toString(),
        "newpassword" to editAgainPwd.text.toString())) {
        SdkUtils.showToast(this, "修改成功")
        finish()
    }

    companion object {
        /**
         * Static accessor for Java callers; it throws if editPassword has not yet been assigned in
         * onCreate.
         */
        @JvmStatic
        fun getEditPwd(activity: PhoneChangePwdActivity): EditText = activity.editPassword
    }
}
