package app.login.callback;

import app.base.mvp.BasePresenter;

public interface LoginCallback extends BasePresenter<Object> {
    void notifyLogin(String phone, String password);
}
