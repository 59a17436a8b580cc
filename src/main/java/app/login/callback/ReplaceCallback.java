/*
 * View contract whose only hook reports that a replacement change succeeded.
 */
package app.login.callback;

import app.base.mvp.BaseView;

public interface ReplaceCallback extends BaseView {
    void changeSuccess();
}
