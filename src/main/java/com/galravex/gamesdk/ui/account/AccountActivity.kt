/*
 * Account centre menu. Change-password, real-name and logout are action objects given this screen
 * and attached through SdkUtils.setClickListener. The change-phone and change-question entries
 * open their screens directly.
 */
package com.galravex.gamesdk.ui.account

import account.actions.ChangePasswordAction
import account.actions.LogoutAction
import account.actions.RealNameAction
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galravex.gamesdk.R
import com.galravex.gamesdk.ui.changephone.ChangePhoneActivity
import com.galravex.gamesdk.ui.changequestion.ChangeQuestionActivity
import common.util.SdkUtils
import sdk.game.core.base.DialogHelper

/**
 * 账号中心
 */
class AccountActivity : DialogHelper() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        SdkUtils.setClickListener(findViewById(R.id.tv_change_password), ChangePasswordAction(this))
        SdkUtils.setClickListener(findViewById(R.id.tv_real_name), RealNameAction(this))
        SdkUtils.setClickListener(findViewById(R.id.tv_logout), LogoutAction(this))
        // startActivity without finish keeps this menu in the back stack, so returning from either
        // screen lands here again.
        findViewById<View>(R.id.tv_change_phone).setOnClickListener {
            startActivity(Intent(this, ChangePhoneActivity::class.java))
        }
        findViewById<View>(R.id.tv_change_question).setOnClickListener {
            startActivity(Intent(this, ChangeQuestionActivity::class.java))
        }
    }
}
