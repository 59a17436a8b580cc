/*
 * View contract whose only hook reports that a phone number is now bound.
 */
package app.login.callback;

import app.base.mvp.BaseView;

public interface PhoneBindCallback extends BaseView {
    void notifyBound();
}
