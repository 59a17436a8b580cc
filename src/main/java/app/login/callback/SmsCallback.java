package app.login.callback;

import app.base.mvp.BasePresenter;

public interface SmsCallback extends BasePresenter<SuccessCallback> {
    void notifyCode(String phone);
}
