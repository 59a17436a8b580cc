/*
 * Form to replace the bound phone, with separate click actions, each given this screen, for the
 * old-phone code, the new-phone code and submit. submit hands the old number, new number and new
 * code to ChangePhonePresenter. The companion field holds the live instance and is cleared on
 * destroy only if it is still current. changeSuccess only shows a toast, leaving the screen open.
 */
package com.galravex.gamesdk.ui.changephone

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import app.changephone.ChangePhoneOldCheck
import app.changephone.ChangePhoneSubmit
import app.changephone.SendNewPhoneCode
import app.login.callback.BindSuccessCallback
import app.login.presenter.ChangePhonePresenter
import com.galravex.gamesdk.R
import common.util.SdkUtils
import sdk.game.core.base.DialogHelper

/**
 * 更换绑定手机
 */
class ChangePhoneActivity : DialogHelper(), BindSuccessCallback {
    /**
     * Its text is sent as the old number on submit.
     */
    lateinit var tvPhone: EditText
    lateinit var tvOldPhoneGetcode: TextView
    lateinit var editCode: EditText
    lateinit var etNewPhone: EditText
    lateinit var editNewCode: EditText
    lateinit var tvNewPhoneGetcode: TextView
    val presenter = ChangePhonePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        setContentView(R.layout.activity_change_phone)
        tvPhone = findViewById(R.id.tv_phone)
        tvOldPhoneGetcode = findViewById(R.id.tv_old_phone_getcode)
        editCode = findViewById(R.id.edit_code)
        etNewPhone = findViewById(R.id.et_new_phone)
        editNewCode = findViewById(R.id.edit_new_code)
        tvNewPhoneGetcode = findViewById(R.id.tv_new_phone_getcode)
        presenter.view = this
        presenter.initCallbacks()
        SdkUtils.setClickListener(tvOldPhoneGetcode, ChangePhoneOldCheck(this))
        SdkUtils.setClickListener(tvNewPhoneGetcode, SendNewPhoneCode(this))
        SdkUtils.setClickListener(findViewById(R.id.btn_submit), ChangePhoneSubmit(this))
    }

    fun submit() {
        val newPhone = etNewPhone.text.toString()
        // Stores the new number in the changephone preferences before the request; commit writes
        // synchronously, so the value persists even if the change then fails.
        getSharedPreferences("changephone", MODE_PRIVATE).edit().putString("phone", newPhone).commit()
        presenter.notifyReset(tvPhone.text.toString(), newPhone, editNewCode.text.toString())
    }

    override fun changeSuccess() = SdkUtils.showToast(this, "修改成功")

    override fun onDestroy() {
        if (activity === this) activity = null
        super.onDestroy()
    }

    companion object {
        var activity: Activity? = null
    }
}
