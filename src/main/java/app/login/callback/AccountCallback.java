/*
 * View contract with one hook signalling that an account operation has finished.
 */
package app.login.callback;

import app.base.mvp.BaseView;

public interface AccountCallback extends BaseView {
    void notifyDone();
}
