/*
 * Drives an account-and-password login. initData loads the credentials passed from the previous
 * screen and installs the result listener on authModel. notifyLoginInfo packs a username and
 * password into a map and sends it through a RegRequest whose callback wraps that same model. On
 * success the listener stores the account name in the "sp_account" preferences, hands the pair to
 * AccountStore and closes the loading dialog; on failure it only shows the server message. Results
 * reach this presenter only through that listener, so initData has to run before any request is
 * answered.
 */
package app.login.presenter

import android.content.Context
import android.content.SharedPreferences
import app.base.DialogHelper
import app.base.mvp.BasePresenter
import login.LoginManager
import app.account.AccountStore
import app.login.callback.LoginInfoCallback
import app.login.callback.UserBundleCallback
import app.login.callback2.AuthModel
import app.login.callback2.ReRegisterCallback
import app.login.request.RegRequest
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.network.bean.ResponseBean
import common.util.SdkUtils

class AccountLoginPresenter : BasePresenter<UserBundleCallback>(), LoginInfoCallback {

    // 登录处理器
    val authModel = AuthModel()

    /**
     * Set only by initData from the view's extras; getAccount returns it and the success listener
     * saves it.
     */
    @JvmField
    var account: String? = null // 保存传入的用户名
    @JvmField
    var password: String? = null // 保存传入的密码

    override fun notifyLoginInfo(account: String, password: String) {
        val arguments: MutableMap<String, Any> = LinkedHashMap()
        arguments["username"] = account
        arguments["password"] = password

        authModel.apply {
            val sender = RegRequest().apply {
                callback = ReRegisterCallback(authModel)
            }
            sender.request(arguments)
        }
    }

    /**
     * Returns the stored password field, which stays null until initData fills it from the extras.
     */
    override fun getToken(): String? {
        return password
    }

    override fun getAccount(): String? {
       return  account
    }

    override fun initData() {
        // 获取从上个界面传来的数据
        val args = view.extras
        // With no extras both fields stay null. A missing key yields the "" default, and the
        // success check treats an empty value as invalid and skips saving.
        if (args != null) {
            account = args.getString("account", "")
            password = args.getString("password", "")
        }

        // 为处理器设置监听器
        authModel.setListener(object : AuthModel.ResultListener {
            override fun onSuccess(resultBean: ResponseBean<LoginBean>) {
                // 只有在用户名和密码都有效时，才保存账号到SharedPreferences、密码到账号数据库
                if (!account.isNullOrEmpty() && !password.isNullOrEmpty()) {
                    val sp: SharedPreferences = LoginManager.getContext().getSharedPreferences("sp_account", Context.MODE_PRIVATE)
                    val editor = sp.edit()
                    editor.putString("account", account)
                    // Drops any password key left in this file. commit writes synchronously, so
                    // the name is stored before the database save below.
                    editor.remove("password")
                    editor.commit()
                    AccountStore.instance.saveAccount(account!!, password!!)
                }
                DialogHelper.dismissLoading()
            }

            override fun onFailure(data: ResponseBean<*>) {
                SdkUtils.showToast(data.msg)
            }
        })
    }

}
