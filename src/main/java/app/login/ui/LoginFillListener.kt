/*
 * Links the saved-account popup to the login form. Choosing an entry copies its account and
 * password into the fields, puts each cursor at the end and closes the popup. Removing the last
 * entry, when the presenter's promoteList is also empty, hides and unchecks the history toggle.
 */
package app.login.ui

import android.view.View
import app.login.callback.PromoteCallback
import com.galravex.gamesdk.login.view.PasswordLoginActivity

class LoginFillListener(private val activity: PasswordLoginActivity) : AccountAdapter.OnAccountActionListener {
    override fun onAccountSelected(loginAccount: String, loginPassword: String) {
        activity.etAccount.setText(loginAccount)
        activity.etAccount.setSelection(loginAccount.length)
        activity.etPassword.setText(loginPassword)
        activity.etPassword.setSelection(loginPassword.length)
        activity.dismissPopup()
    }

    override fun onItemRemoved(itemCount: Int) {
        if (itemCount > 0) {
            return
        }
        val presenter: PromoteCallback = activity.mPresenter
        if (presenter.promoteList.size <= 0) {
            activity.cbHistory.visibility = View.GONE
            activity.cbHistory.isChecked = false
            activity.dismissPopup()
        }
    }
}
