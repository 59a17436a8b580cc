/*
 * View contract whose only hook reports that a change succeeded.
 */
package app.login.callback;

import app.base.mvp.BaseView;

public interface SuccessCallback extends BaseView {
    void changeSuccess();
}
