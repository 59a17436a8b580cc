/*
 * View contract for a toggle, with one hook that announces a toggle and one that sets its current
 * state.
 */
package app.login.callback;

import app.base.mvp.BaseView;

public interface ToggleCallback extends BaseView {
    void notifyToggled();

    void setToggled(boolean toggled);
}
