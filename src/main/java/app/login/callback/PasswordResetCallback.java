/*
 * Its one method hands an old phone, a new phone and a code to the implementer.
 */
package app.login.callback;

import app.base.mvp.BasePresenter;

public interface PasswordResetCallback {
    void notifyReset(String oldPhone, String newPhone, String code);
}
