package app.login.callback;

import app.account.bean.AccountRecord;
import app.base.mvp.BasePresenter;
import java.util.List;

public interface PromoteCallback extends BasePresenter<ToggleCallback> {
    List<AccountRecord> getPromoteList();

    void notifyPromote(String pwd, String phone, String code);
}
