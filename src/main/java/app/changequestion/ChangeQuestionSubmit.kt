/*
 * Checks the activity's change-question form in a fixed order: password, old question, old answer,
 * new question and new answer. If a field is empty, the message for the first such field is shown
 * as a toast. If none is empty, the activity's submit is called. Each message is looked up by
 * resource type "string" and name through ProxyUtils.getResourceId.
 */
package app.changequestion

import com.galravex.gamesdk.ui.changequestion.ChangeQuestionActivity
import common.util.SdkUtils
import login.ProxyUtils

class ChangeQuestionSubmit(private val activity: ChangeQuestionActivity) : () -> Unit {
    override fun invoke() {

        // The branch order decides which message appears. For example, with both the password and
        // the new answer empty, only the password message is shown.
        when {
            activity.editPassword.getText().toString().isEmpty() -> SdkUtils.showToast(activity, activity.getString(
                ProxyUtils.getResourceId(activity, "string", "please_input_password")
                ))
            activity.editOldIssue.getText().toString().isEmpty() -> SdkUtils.showToast(activity, activity.getString(
                ProxyUtils.getResourceId(activity, "string", "please_input_old_question")
                ))
            activity.editOldAnswer.getText().toString().isEmpty() -> SdkUtils.showToast(activity, activity.getString(
                ProxyUtils.getResourceId(activity, "string", "please_input_old_answer")
                ))
            activity.editNewIssue.getText().toString().isEmpty() -> SdkUtils.showToast(activity, activity.getString(
                ProxyUtils.getResourceId(activity, "string", "please_input_new_question")
                ))
            // Reached only after the four fields above are filled.
            activity.editNewAnswer.getText().toString().isEmpty() -> SdkUtils.showToast(activity, activity.getString(
                ProxyUtils.getResourceId(activity, "string", "please_input_new_answer")
                ))
            else -> activity.submit()
        }
    }
}
