/*
 * Screen for resetting a password by security question. The submit button is routed through
 * QuestionChangePwdValidator. changePasswordByQuestion sends the four field texts through
 * DialogHelper.send, then shows a success toast and closes the screen on success.
 */
package com.galravex.gamesdk.ui.forgetpssword

import android.os.Bundle
import android.widget.EditText
import com.galravex.gamesdk.R
import common.util.SdkUtils
import forgetpassword.handlers.ChangePwdByMobileRequest
import forgetpassword.handlers.QuestionChangePwdValidator
import sdk.game.core.base.DialogHelper

/**
 * 通过密保问题重置密码
 */
class QuestionChangePwdActivity : DialogHelper() {
    /**
     * These four fields are lateinit, so changePasswordByQuestion must not run before onCreate has
     * bound them.
     */
    lateinit var editUsername: EditText
    lateinit var editQuestion: EditText
    lateinit var editAnswer: EditText
    lateinit var editNewPwd: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_change_pwd)
        editUsername = findViewById(R.id.edit_username)
        editQuestion = findViewById(R.id.edit_question)
        editAnswer = findViewById(R.id.edit_answer)
        editNewPwd = findViewById(R.id.edit_new_pwd)
        SdkUtils.setClickListener(findViewById(R.id.btn_submit), QuestionChangePwdValidator(this))
    }

    /**
     * Field texts are sent as typed, without trimming. A server failure only shows send's failure
     * toast and leaves the screen open.
     */
    fun changePasswordByQuestion() = send(ChangePwdByMobileRequest(), mutableMapOf(
        "username" to editUsername.text.toString(),
        "question" to editQuestion.text.toString(),
        "answer" to editAnswer.text.toString(),
        "password" to editNewPwd.text.toString())) {
        SdkUtils.showToast(this, "修改成功")
        finish()
    }
}
