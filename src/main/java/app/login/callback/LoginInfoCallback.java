/*
 * Exposes account and token getters, plus a notification that takes an account and a password.
 */
package app.login.callback;

import app.base.mvp.BasePresenter;

public interface LoginInfoCallback {
    String getAccount();

    String getToken();

    void notifyLoginInfo(String account, String password);
}
