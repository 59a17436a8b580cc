/*
 * handleResult receives a phone and a code, and the implementer defines how they are handled.
 */
package app.login.callback;

import app.base.mvp.BasePresenter;

public interface PhoneVerifyCallback {
    void handleResult(String phone, String code);
}
