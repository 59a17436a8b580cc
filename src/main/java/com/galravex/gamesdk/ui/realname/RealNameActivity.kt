/*
 * Real-name verification screen. It checks both fields locally and sends them through
 * DialogHelper.send. On success it records the verified state in LoginStore before closing.
 */
package com.galravex.gamesdk.ui.realname

import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.login.request.RealNameRequest
import com.galravex.gamesdk.R
import common.util.SdkUtils
import sdk.game.core.base.DialogHelper
import user.session.LoginStore

/**
 * 实名认证
 */
class RealNameActivity : DialogHelper() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name)
        val etName = findViewById<EditText>(R.id.et_name)
        val etIdCard = findViewById<EditText>(R.id.et_id_card)
        findViewById<View>(R.id.btn_submit).setOnClickListener {
            // The name is checked first, so each tap reports only the first empty field.
            when {
                etName.text.isEmpty() -> SdkUtils.showToast(this, "请输入真实姓名")
                etIdCard.text.isEmpty() -> SdkUtils.showToast(this, "请输入身份证号")
                else -> send(RealNameRequest(), mutableMapOf("real_name" to etName.text.toString(), "id_card" to etIdCard.text.toString())) {
                    // commit writes synchronously, so the flag is stored before finish runs.
                    LoginStore.getEditor().putInt("xqhy_age_status", 1).commit()
                    SdkUtils.showToast(this, "实名认证成功")
                    finish()
                }
            }
        }
    }
}
