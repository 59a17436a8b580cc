/*
 * Declares one method that hands a phone and code to the implementer.
 */
package app.login.callback;

import app.base.mvp.BasePresenter;

public interface ChangePhoneCallback {
    void notifyChange(String phone, String code);
}
