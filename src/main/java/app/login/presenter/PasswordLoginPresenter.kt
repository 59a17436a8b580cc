/*
 * Handles password login with a list of earlier accounts. initData copies every row of the account
 * table into accountHistory. initCallbacks tells the view whether that list is non-empty and
 * installs the login listener on loginModel. notifyPromote records the credentials and sends them,
 * with a device id, through a LoginRequest. On success the account name goes to the "sp_account"
 * preferences and the pair to AccountStore, then the view is notified; on failure only the server
 * message is shown.
 */
package app.login.presenter

import android.content.Context
import android.content.SharedPreferences
import app.base.mvp.BasePresenter
import login.LoginManager
import app.db.dao.AccountDao
import app.game.sdk.db.entity.AccountRecord
import app.account.AccountStore
import app.login.callback.PromoteCallback
import app.login.callback.ToggleCallback
import app.login.callback2.AccountHistoryLoader
import app.login.callback2.LoginToastCallback
import app.login.request.LoginRequest
import com.galravex.gamesdk.login.model.LoginModel
import com.galravex.gamesdk.network.bean.ResponseBean
import common.util.SdkUtils

class PasswordLoginPresenter : BasePresenter<ToggleCallback>(), PromoteCallback {

    /**
     * Set by notifyPromote just before sending, so the success listener saves the pair from the
     * latest attempt.
     */
    var account: String? = null
    var password: String? = null
    val loginModel = LoginModel()
    val accountHistoryLoader = AccountHistoryLoader()
    var accountHistory: MutableList<AccountRecord> = ArrayList()

    override fun notifyPromote(account: String, password: String, deviceId: String) {
        val arguments: MutableMap<String, Any> = LinkedHashMap()
        arguments["username"] = account
        arguments["password"] = password
        arguments["device_id"] = deviceId

        this.account = account
        this.password = password

        loginModel.apply {
            val sender = LoginRequest().apply {
                callback = LoginToastCallback(loginModel)
            }
            sender.request(arguments)
        }
    }

    override fun initCallbacks() {
        // Reads accountHistory as it stands now, so it passes true only if initData has already
        // loaded at least one record.
        view.setToggled(accountHistory.isNotEmpty())

        loginModel.apply {
            val realListener = object : LoginModel.Callback {
                override fun onLoginSuccess() {
                    if (!account.isNullOrEmpty() && !password.isNullOrEmpty()) {
                        val sp: SharedPreferences = LoginManager.getContext().getSharedPreferences("sp_account", Context.MODE_PRIVATE)
                        val editor = sp.edit()
                        editor.putString("account", account)
                        editor.remove("password")
                        editor.commit()
                        AccountStore.instance.saveAccount(account!!, password!!)
                    }
                    view.notifyToggled()
                }

                override fun onError(data: ResponseBean<*>) {
                    SdkUtils.showToast(data.msg)
                }
            }
            this.callback = realListener
        }

        accountHistoryLoader.apply {
            val listener = object : AccountHistoryLoader.Listener {}
            registerListener(listener)
        }
    }

    /**
     * Returns the same list instance, not a copy, so any change the caller makes shows up in
     * accountHistory.
     */
    override fun getPromoteList(): MutableList<AccountRecord> {
        return accountHistory
    }

    override fun initData() {
        // 从数据库读取历史账号
        val db = SdkUtils.database()
        val dao: AccountDao = db.dao()
        val list: MutableList<AccountRecord> = dao.queryAll()
        if (list.isNotEmpty()) {
            // Appends without clearing first, so each further call adds the table's rows again.
            accountHistory.addAll(list)
        }
    }
}
