/*
 * Collects a new password twice and submits it as the last step of a password reset flow. onCreate
 * binds the layout views by name through ProxyUtils, reads a temporary token from the launching
 * intent, and passes the back button, submit button and checkboxes to separate handler objects.
 * requestPasswordChange posts both entries plus the token through the request from newRequest. On
 * success it closes this screen and any earlier flow screens still held in their static activity
 * fields.
 */
package com.galravex.gamesdk.ui.forgetpssword

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import common.util.SdkUtils
import sdk.game.core.base.DialogHelper
import app.login.request.ModifyPasswordAltRequest
import app.net.BaseApiRequest
import sdk.game.core.ui.password.SetNewTwoPasswordBackListener
import forgetpassword.handlers.SetNewTwoPasswordFirstToggle
import forgetpassword.handlers.SetNewTwoPasswordSecondToggle
import forgetpassword.handlers.SetNewTwoPasswordValidator
import sdk.game.core.util.PasswordLengthWatcher
import login.PasswordUtils
import login.ProxyUtils
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.ui.changepassword.ChangePasswordVerificationPhone

open class SetNewTwoPasswordActivity : DialogHelper() {
	lateinit var tvTitle: TextView
	lateinit var ivBack: ImageView
	lateinit var tvSubmit: Button
	lateinit var editNewPwd: EditText
	lateinit var editAgainPwd: EditText
	lateinit var mCheckboxAgainPwd: CheckBox
	lateinit var mCheckboxNewPwd: CheckBox
	var tempToken: String? = null

	/**
	 * Gets the request from newRequest so a subclass can swap it, attaches the result callback,
	 * then posts the form values.
	 */
	fun requestPasswordChange() {
		val request: BaseApiRequest<*> = newRequest()
		request.callback = object : BaseApiRequest.ResponseCallback<Any?>() {
			// Each earlier screen is finished only when its static reference is non-null, so
			// whichever route led here, absent screens are simply skipped.
			override fun onSuccess(data: Any?) {
				SdkUtils.showToast(this@SetNewTwoPasswordActivity, "修改成功")
				this@SetNewTwoPasswordActivity.finish()
				// close the earlier screens of the password change flow
				val changePhoneActivity = ChangephoneVerifitionActivity.activity
				if (changePhoneActivity != null) {
					changePhoneActivity.finish()
				}

				val verificationActivity = VerifitionActivity.activity
				if (verificationActivity != null) {
					verificationActivity.finish()
				}

				val verificationPhoneActivity = ChangePasswordVerificationPhone.activity
				if (verificationPhoneActivity != null) {
					verificationPhoneActivity.finish()
				}

				val findUserNameActivity = FindUserNamePhoneChangePwdActivity.activity
				if (findUserNameActivity != null) {
					findUserNameActivity.finish()
				}

			}

			// The server message is shown and this screen stays open, so the user can edit the
			// fields and submit again.
			override fun onFailure(bean: ResponseBean<*>) {
				if (bean != null) {
					SdkUtils.showToast(this@SetNewTwoPasswordActivity, bean.msg)
				}

			}
		}
		// The first field is sent as "password", the confirmation as "newpassword", and the intent
		// token as "pwdToken".
		request.post(mutableMapOf(
			"password" to editNewPwd.text.toString(),
			"newpassword" to editAgainPwd.text.toString(),
			"pwdToken" to tempToken.toString()))

	}

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(ProxyUtils.getLayout("activity_change_new_pass"))
		// The token comes from the "tmpToken" extra and is null when the launching intent lacks
		// it.
		tempToken = intent.getStringExtra("tmpToken")
		tvTitle = findViewById(ProxyUtils.getControl("title"))
		ivBack = findViewById(ProxyUtils.getControl("back"))
		tvSubmit = findViewById(ProxyUtils.getControl("tv_submit"))
		editNewPwd = findViewById(ProxyUtils.getControl("edit_new_password"))
		editAgainPwd = findViewById(ProxyUtils.getControl("edit_new_again_password"))
		mCheckboxNewPwd = findViewById(ProxyUtils.getControl("checkbox_new_password"))
		mCheckboxAgainPwd = findViewById(ProxyUtils.getControl("checkbox_new_again_password"))
		tvTitle.setText(getString(ProxyUtils.getStringId("change_password")))
		PasswordUtils.setupPasswordField(editAgainPwd)
		PasswordUtils.setupPasswordField(editNewPwd)
		// PasswordUtils keeps these cursor positions as shared state, and both are set back to 0
		// after the fields are set up.
		PasswordUtils.cursorEnd = 0
		PasswordUtils.cursorStart = 0
		PasswordUtils.bindSubmitState(this, editNewPwd, editAgainPwd, tvSubmit)
		editNewPwd.addTextChangedListener(PasswordLengthWatcher(20, editNewPwd))
		editAgainPwd.addTextChangedListener(PasswordLengthWatcher(20, editAgainPwd))
		SdkUtils.setClickListener(ivBack, SetNewTwoPasswordBackListener(this))
		SdkUtils.setClickListener(tvSubmit, SetNewTwoPasswordValidator(this))
		// Both fields start masked, whatever the earlier setup did.
		editNewPwd.transformationMethod = PasswordTransformationMethod.getInstance()
		editAgainPwd.transformationMethod = PasswordTransformationMethod.getInstance()
		mCheckboxNewPwd.setOnCheckedChangeListener(SetNewTwoPasswordSecondToggle(this))
		mCheckboxAgainPwd.setOnCheckedChangeListener(SetNewTwoPasswordFirstToggle(this))
	}

	/**
	 * Supplies the request that requestPasswordChange posts, and is open so a subclass can send
	 * another request type while reusing this screen.
	 */
	open fun newRequest(): BaseApiRequest<*> = ModifyPasswordAltRequest()

	companion object {
		// Static accessors let handler classes read the fields, which are lateinit, so a call
		// before onCreate throws.
		@JvmStatic fun getEditNewPwd(activity: SetNewTwoPasswordActivity): EditText = activity.editNewPwd
		@JvmStatic fun getEditAgainPwd(activity: SetNewTwoPasswordActivity): EditText = activity.editAgainPwd
	}
}
