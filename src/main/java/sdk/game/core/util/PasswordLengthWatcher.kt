/*
 * TextWatcher that cuts input back to max characters and moves the cursor to the end of the kept
 * text.
 */
package sdk.game.core.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * 限制输入框最大长度
 */
class PasswordLengthWatcher(private val max: Int, private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // With max 16 and a paste giving 20 characters, characters 16 to 19 are removed and the
        // cursor is set at 16. The delete fires this method again, but by then the length equals
        // max, so nothing more happens.
        if (s.length > max) {
            s.delete(max, s.length)
            editText.setSelection(max)
        }
    }
}
