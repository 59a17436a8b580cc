/*
 * Registers a new account by name and password. notifyRegister records the pair and sends it, with
 * type 1, through a RegRequest whose callback wraps authModel. initCallbacks puts the result
 * listener on that model. On success the listener reports the registration to the analytics
 * services and sets the "PassWord" preference flag. When both name and password are non-empty, it
 * also shows a toast, saves the name to "sp_account" and saves the pair to AccountStore. It then
 * closes the loading dialog. On failure it only shows the server message.
 */
package app.login.presenter

import tracking.core.dispatch.AnalyticsHub
import tracking.event.AnalyticsEvent
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.base.DialogHelper
import app.base.mvp.BasePresenter
import login.AnalyticsManager
import login.LoginManager
import login.PreferenceHelper
import app.account.AccountStore
import app.login.callback.RegisterCallback
import app.login.callback2.AuthModel
import app.login.callback2.ReRegisterCallback
import app.login.request.RegRequest
import com.umeng.analytics.MobclickAgent
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.network.bean.ResponseBean
import common.util.SdkUtils

class RegisterPresenter : BasePresenter<Any>(), RegisterCallback {
    // --- 依赖定义 ---
    // 注册处理器
    val authModel = AuthModel()

    /**
     * Kept by notifyRegister because the success listener receives only the response and must read
     * the credentials from here.
     */
    var account: String? = null // 保存传入的用户名
    var password: String? = null // 保存传入的密码


    /**
     * 处理UI层发来的“注册”请求。
     * 所有网络请求由Request对象内部完成，presenter只需准备好请求参数。
     *
     * @param account 用户名
     * @param password 密码
     */
    override fun notifyRegister(account: String, password: String) {
        // 步骤1：准备请求所需的参数Map
        val arguments: MutableMap<String, Any> = LinkedHashMap()
        arguments["username"] = account
        arguments["password"] = password
        arguments["type"] = 1
        this.account = account
        this.password = password

        // 步骤2：【权限移交】获取注册处理器的监听器，并交给请求对象“点火”。
        authModel.apply {
            // 在这里构建请求，并设置回调
            val request = RegRequest().apply {
                callback = ReRegisterCallback(authModel) // 传入监听器
            }
            request.request(arguments)
        }
    }

    override fun initCallbacks() {
        // 1. 设置【最终的】监听器到注册处理器上，使其能够接收业务回调。
            authModel.setListener(object : AuthModel.ResultListener {
                /**
                 * 注册成功时回调。
                 */
                override fun onSuccess(resultBean: ResponseBean<LoginBean>) {
                    // 获取应用上下文
                    val mContext = LoginManager.getContext()
                    // 友盟：统计注册
                    MobclickAgent.onEvent(mContext, "__register", mutableMapOf("userid" to resultBean.data.uid))
                    // 快手：标记已注册
                    PreferenceHelper.getInstance().putBoolean("PassWord", true)
                    // 快手注册上报
                    AnalyticsManager.getInstance()
                    // This report, the Umeng event and the preference flag run before the
                    // credential check, so they happen even when the pair is empty.
                    AnalyticsHub.INSTANCE.tracker.track(AnalyticsEvent("EVENT_REGISTER"))
                    Log.d("KuaiShouConfig", "快手注册上报")
                    Log.d("youmeng", "__register")
                    // 将注册账号保存到SharedPreferences，密码只存入账号数据库。
                    if (!this@RegisterPresenter.account.isNullOrEmpty() && !this@RegisterPresenter.password.isNullOrEmpty()) {
                        SdkUtils.showToast("注册成功")
                        val sp: SharedPreferences = LoginManager.getContext().getSharedPreferences("sp_account", Context.MODE_PRIVATE)
                        val editor = sp.edit()
                        editor.putString("account", account)
                        // Clears any password key so this file keeps only the name. commit writes
                        // synchronously, so the name is stored before AccountStore is called.
                        editor.remove("password")
                        editor.commit()
                        AccountStore.instance.saveAccount(account!!, password!!)
                    }
                    // 关闭加载对话框。
                    DialogHelper.dismissLoading()
                }

                /**
                 * 注册失败时回调。
                 */
                override fun onFailure(data: ResponseBean<*>) {
                    // 直接显示错误信息。
                    SdkUtils.showToast(data.msg)
                }
            })


    }


}
