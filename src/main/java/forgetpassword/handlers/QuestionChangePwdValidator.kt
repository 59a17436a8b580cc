/*
 * Checks the four fields of the security-question password screen in order, and either shows a
 * toast for the first empty one or asks the activity to change the password. Only the first
 * failing field is reported, so a user fixes one field per attempt.
 */
package forgetpassword.handlers

import com.galravex.gamesdk.ui.forgetpssword.QuestionChangePwdActivity
import common.util.SdkUtils
import login.ProxyUtils

internal class QuestionChangePwdValidator(private val activity: QuestionChangePwdActivity) : () -> Unit {

    override fun invoke() {
        if (activity.editUsername.text.toString().isEmpty()) {
            SdkUtils.showToast(
                activity,
                activity.getString(ProxyUtils.getString("please_input_account"))
            )
        } else if (activity.editQuestion.text.toString().isEmpty()) {
            SdkUtils.showToast(
                activity,
                activity.getString(ProxyUtils.getString("please_input_question"))
            )
        } else if (activity.editAnswer.text.toString().isEmpty()) {
            SdkUtils.showToast(
                activity,
                activity.getString(ProxyUtils.getString("please_input_answer"))
            )
        } else if (activity.editNewPwd.text.toString().isEmpty()) {
            SdkUtils.showToast(
                activity,
                activity.getString(ProxyUtils.getString("please_input_new_password"))
            )
        } else {
            // Reached only when all four fields hold text; no length or format check happens here.
            activity.changePasswordByQuestion()
        }
    }
}
