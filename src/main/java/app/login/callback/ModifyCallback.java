/*
 * Its one method passes phone, code and uid strings to the implementer.
 */
package app.login.callback;

import app.base.mvp.BasePresenter;

public interface ModifyCallback {
    void notifyModify(String phone, String code, String uid);
}
