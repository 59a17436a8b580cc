/*
 * Logs in with a phone number and SMS code. notifyLogin sends both through a PhoneRegRequest whose
 * callback wraps authModel. The listener that initCallbacks puts on that model closes the loading
 * dialog on success or shows the server message on failure. Nothing from the response is stored
 * here.
 */
package app.login.presenter

import app.base.DialogHelper
import app.base.mvp.BasePresenter
import app.login.callback.LoginCallback
import app.login.callback2.AuthModel
import app.login.callback2.RegisterCallback
import app.login.request.PhoneRegRequest
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.network.bean.ResponseBean
import common.util.SdkUtils

class SmsCodePresenter : BasePresenter<Any>(), LoginCallback {

    // 登录处理器
    val authModel = AuthModel()

    override fun notifyLogin(phone: String, code: String) {
        // 1. 准备请求参数
        val arguments: MutableMap<String, Any> = LinkedHashMap()
        arguments["phone"] = phone
        arguments["code"] = code

        // 2. 获取already配置好的登录处理器，并交给请求对象发送。
        authModel.apply {
                val sender = PhoneRegRequest().apply {
                // This RegisterCallback comes from app.login.callback2, not the app.login.callback
                // interface that RegisterPresenter implements.
                callback = RegisterCallback(authModel)
            }
            sender.request(arguments)
        }
    }

    override fun initCallbacks() {
        authModel.setListener(object : AuthModel.ResultListener {
            override fun onSuccess(resultBean: ResponseBean<LoginBean>) {
                DialogHelper.dismissLoading()
            }

            override fun onFailure(data: ResponseBean<*>) {
                SdkUtils.showToast(data.msg)
            }
        })
    }

}
