/*
 * Its one method, notifyCode, passes a username string to the implementer.
 */
package app.login.callback;

import app.base.mvp.BasePresenter;

public interface SmsCallback {
    void notifyCode(String username);
}
