/*
 * Password helpers: a letters-and-digits rule, a check that a device identifier is obtainable, a
 * filter that strips whitespace from input, and a watcher that enables a button only while two
 * fields both hold text.
 */
package login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText

object PasswordUtils {
    var cursorStart = 0
    var cursorEnd = 0

    /** 只含字母和数字，且两者都有 */
    fun isNumberAndEnglish(password: String) = password.all { it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' } &&
            password.any { it in '0'..'9' } && password.any { it !in '0'..'9' }

    /**
     * Same rule as isNumberAndEnglish. For example, "abc123" passes, while "123456" fails for lack
     * of a non-digit and "abcdef" for lack of a digit. "ab_12" fails on the underscore, and the
     * empty string fails because neither any check holds.
     */
    fun isValidPassword(password: String) = isNumberAndEnglish(password)

    /** 能取得设备标识：有读取手机状态权限，或有 ANDROID_ID */
    fun isPhoneAccessible(context: Context) =
        context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ||
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) != null

    /** 密码框不接受空白字符 */
    fun setupPasswordField(editText: EditText) {
        // Returning null keeps the input as typed; otherwise the whitespace-free text replaces it,
        // so pasting "ab c" inserts "abc". Assigning this array replaces any filters set on the
        // field earlier.
        editText.filters = arrayOf(InputFilter { source, start, end, _, _, _ ->
            val text = source.subSequence(start, end)
            if (text.any { it.isWhitespace() }) text.filterNot { it.isWhitespace() } else null
        })
    }

    /** 两个输入框都有内容时按钮才可用 */
    fun bindSubmitState(activity: Activity, first: EditText, second: EditText, button: Button) {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Reads both fields rather than s, so one watcher instance serves both.
                button.isEnabled = first.text.isNotEmpty() && second.text.isNotEmpty()
            }
        }
        first.addTextChangedListener(watcher)
        second.addTextChangedListener(watcher)
        // Called once with null so the button state matches the initial texts before any typing.
        watcher.afterTextChanged(null)
    }
}
