package app.login.callback;

import app.base.mvp.BasePresenter;

public interface RegisterCallback extends BasePresenter<Object> {
    void notifyRegister(String name, String password);
}
