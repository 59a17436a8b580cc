package app.login.callback;

import app.base.mvp.BasePresenter;

public interface ChangePhoneCallback extends BasePresenter<AccountCallback> {
    void notifyChange(String pwd, String code);
}
