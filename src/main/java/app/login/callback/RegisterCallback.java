/*
 * Passes a registered name and password on, and unlike its sibling callbacks it does not extend
 * BaseView.
 */
package app.login.callback;

import app.base.mvp.BasePresenter;

public interface RegisterCallback {
    void notifyRegister(String name, String password);
}
