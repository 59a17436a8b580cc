/*
 * Form to change the security question, with the submit button wired to a ChangeQuestionSubmit
 * given this screen. submit sends the current password and the old and new question and answer
 * through the base class's send. On success it shows a toast and closes the screen.
 */
package com.galravex.gamesdk.ui.changequestion

import android.os.Bundle
import android.widget.EditText
import app.changequestion.ChangeMobileRequest
import app.changequestion.ChangeQuestionSubmit
import com.galravex.gamesdk.R
import common.util.SdkUtils
import sdk.game.core.base.DialogHelper

/**
 * 修改密保问题
 */
class ChangeQuestionActivity : DialogHelper() {
    /**
     * lateinit: submit reads all five inputs, so it throws if it runs before onCreate assigns
     * them.
     */
    lateinit var editPassword: EditText
    lateinit var editOldIssue: EditText
    lateinit var editOldAnswer: EditText
    lateinit var editNewIssue: EditText
    lateinit var editNewAnswer: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_question)
        editPassword = findViewById(R.id.edit_password)
        editOldIssue = findViewById(R.id.edit_old_issue)
        editOldAnswer = findViewById(R.id.edit_old_answer)
        editNewIssue = findViewById(R.id.edit_new_issue)
        editNewAnswer = findViewById(R.id.edit_new_answer)
        SdkUtils.setClickListener(findViewById(R.id.btn_submit), ChangeQuestionSubmit(this))
    }

    /**
     * Values go out as typed; an empty input is sent as an empty string, with no check here.
     */
    fun submit() = send(ChangeMobileRequest(), mutableMapOf(
        "password" to editPassword.text.toString(),
        "old_question" to editOldIssue.text.toString(),
        "old_answer" to editOldAnswer.text.toString(),
        "new_question" to editNewIssue.text.toString(),
        "new_answer" to editNewAnswer.text.toString())) {
        SdkUtils.showToast(this, "修改成功")
        finish()
    }
}
