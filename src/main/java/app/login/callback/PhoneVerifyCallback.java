package app.login.callback;

import app.base.mvp.BasePresenter;

public interface PhoneVerifyCallback extends BasePresenter<PhoneBindCallback> {
    void handleResult(String phone, String token);
}
