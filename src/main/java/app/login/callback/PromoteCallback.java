/*
 * Supplies a list of AccountRecord entries and accepts notifications carrying an account, a
 * password and a device id.
 */
package app.login.callback;

import app.game.sdk.db.entity.AccountRecord;
import app.base.mvp.BasePresenter;
import java.util.List;

public interface PromoteCallback {
    List<AccountRecord> getPromoteList();

    void notifyPromote(String account, String password, String deviceId);
}
