/*
 * View contract whose only hook reports that a binding change succeeded.
 */
package app.login.callback;

import app.base.mvp.BaseView;

public interface BindSuccessCallback extends BaseView {
    void changeSuccess();
}
