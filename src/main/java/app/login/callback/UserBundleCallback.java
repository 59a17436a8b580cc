/*
 * View contract that supplies an Android Bundle of extras when asked.
 */
package app.login.callback;

import android.os.Bundle;
import app.base.mvp.BaseView;

public interface UserBundleCallback extends BaseView {
    Bundle getExtras();
}
