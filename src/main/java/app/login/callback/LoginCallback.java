/*
 * Declares one method that delivers a phone and code to the implementer.
 */
package app.login.callback;

import app.base.mvp.BasePresenter;

public interface LoginCallback {
    void notifyLogin(String phone, String code);
}
