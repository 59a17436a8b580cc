package app.login.callback;

import app.base.mvp.BasePresenter;

public interface PasswordResetCallback extends BasePresenter<BindSuccessCallback> {
    void notifyReset(String token, String action, String phone);
}
