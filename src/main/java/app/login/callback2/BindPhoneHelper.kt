/*
 * Stores one BindPhonePresenter callback; each setCallback replaces the previous one.
 */
package app.login.callback2

import app.login.presenter.BindPhonePresenter

class BindPhoneHelper {
    private var callback: BindPhonePresenter.HelperCallback? = null

    fun setCallback(callback: BindPhonePresenter.HelperCallback) {
        this.callback = callback
    }
}
