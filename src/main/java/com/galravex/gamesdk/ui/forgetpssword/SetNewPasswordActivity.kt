/*
 * Last step of the forgotten-password flow: the shared two-password screen, wired to its own
 * validator and visibility toggles, sending a ModifyPasswordRequest.
 */
package com.galravex.gamesdk.ui.forgetpssword

import android.os.Bundle
import app.login.request.ModifyPasswordRequest
import app.net.BaseApiRequest
import common.util.SdkUtils
import forgetpassword.handlers.SetNewPasswordFirstToggle
import forgetpassword.handlers.SetNewPasswordSecondToggle
import forgetpassword.handlers.SetNewPasswordValidator

/**
 * 忘记密码：设置新密码
 */
class SetNewPasswordActivity : SetNewTwoPasswordActivity() {

    /**
     * The submit and checkbox listeners are attached only after super.onCreate has run.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SdkUtils.setClickListener(tvSubmit, SetNewPasswordValidator(this))
        mCheckboxNewPwd.setOnCheckedChangeListener(SetNewPasswordFirstToggle(this))
        mCheckboxAgainPwd.setOnCheckedChangeListener(SetNewPasswordSecondToggle(this))
    }

    /**
     * Overrides the parent's request hook to supply ModifyPasswordRequest.
     */
    override fun newRequest(): BaseApiRequest<*> = ModifyPasswordRequest()
}
