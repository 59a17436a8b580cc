/*
 * Login screen for an account and password. onCreate binds the fields, restores the agreement box
 * from shared preferences, creates the presenter, sets its view, then runs initData and after it
 * initCallbacks. It then builds a history popup list from the presenter's getPromoteList and wires
 * listener objects, each constructed with this activity. The history checkbox and the popup form
 * shared state: dismissPopup hides the popup and unchecks the box, while setToggled shows or hides
 * the box. Both notifyToggled and a RESULT_OK return for request code 1 close the screen.
 */
package com.galravex.gamesdk.login.view

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.PopupWindow
import app.login.callback.ToggleCallback
import app.login.presenter.PasswordLoginPresenter
import app.login.ui.AccountAdapter
import app.login.ui.ForgetPasswordClickListener
import app.login.ui.LoginClickAction
import app.login.ui.LoginFillListener
import app.login.ui.OpenCodeLoginAction
import app.login.ui.OpenRegisterAction
import app.login.ui.PasswordVisibilityListener
import app.login.ui.RememberCheckListener
import com.galravex.gamesdk.R
import common.util.SdkUtils
import sdk.game.core.base.DialogHelper

/**
 * 账号密码登录
 */
class PasswordLoginActivity : DialogHelper(), ToggleCallback {
    val TAG = "PasswordLoginActivity"
    lateinit var etAccount: EditText
    lateinit var etPassword: EditText
    // 同意协议
    lateinit var checkBox: CheckBox
    // 历史账号下拉
    lateinit var cbHistory: CheckBox
    lateinit var mPresenter: PasswordLoginPresenter
    var popupWindow: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_login)
        etAccount = findViewById(R.id.et_account)
        etPassword = findViewById(R.id.et_password)
        checkBox = findViewById(R.id.cb_agreement)
        cbHistory = findViewById(R.id.cb_history)
        // The box is checked only when the isCheck preference file holds exactly the string "true"
        // under key check; a missing key leaves it unchecked.
        checkBox.isChecked = getSharedPreferences("isCheck", MODE_PRIVATE).getString("check", "") == "true"
        mPresenter = PasswordLoginPresenter()
        // The view is assigned before initData and initCallbacks run, because view is a lateinit
        // property and reading it before assignment throws.
        mPresenter.view = this
        mPresenter.initData()
        mPresenter.initCallbacks()
        val accountList = RecyclerView(this)
        accountList.layoutManager = LinearLayoutManager(this)
        // getPromoteList is read only after initData has run, and the adapter's listener gets this
        // activity so that row events reach the screen.
        accountList.adapter = AccountAdapter(mPresenter.getPromoteList()).also { it.listener = LoginFillListener(this) }
        // The popup is only created here, not shown; it takes the full width and wraps the height
        // of the list.
        popupWindow = PopupWindow(accountList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        cbHistory.setOnCheckedChangeListener(RememberCheckListener(this))
        findViewById<CheckBox>(R.id.cb_eye).setOnCheckedChangeListener(PasswordVisibilityListener(this))
        SdkUtils.setClickListener(findViewById(R.id.btn_login), LoginClickAction(this))
        SdkUtils.setClickListener(findViewById(R.id.tv_code_login), OpenCodeLoginAction(this))
        SdkUtils.setClickListener(findViewById(R.id.tv_register), OpenRegisterAction(this))
        findViewById<View>(R.id.tv_forget).setOnClickListener(ForgetPasswordClickListener(this))
    }

    /**
     * Keeps the popup and the history box in step: it dismisses the popup if one exists and
     * unchecks the box.
     */
    fun dismissPopup() {
        popupWindow?.dismiss()
        cbHistory.isChecked = false
    }

    /**
     * true shows the history box and false removes it from the layout; GONE takes up no space,
     * unlike INVISIBLE.
     */
    override fun setToggled(toggled: Boolean) {
        cbHistory.visibility = if (toggled) View.VISIBLE else View.GONE
    }

    override fun notifyToggled() = finish()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 验证码登录成功
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun getPasswordEditText(activity: PasswordLoginActivity): EditText = activity.etPassword
    }
}
