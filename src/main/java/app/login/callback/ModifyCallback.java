package app.login.callback;

import app.base.mvp.BasePresenter;

public interface ModifyCallback extends BasePresenter<ReplaceCallback> {
    void notifyModify(String pwd, String phone, String code);
}
