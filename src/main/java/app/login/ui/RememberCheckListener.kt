/*
 * Ties a check box to PasswordLoginActivity's account dropdown: checking shows it below the
 * account field, and unchecking dismisses it.
 */
package app.login.ui

import android.widget.CompoundButton
import com.galravex.gamesdk.login.view.PasswordLoginActivity

class RememberCheckListener(private val activity: PasswordLoginActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // If no popup has been created, checking does nothing.
            if (activity.popupWindow != null) {
                activity.popupWindow!!.showAsDropDown(activity.etAccount, 0, 0)
            }
        } else {
            activity.dismissPopup()
        }
    }
}
