/*
 * Logs in with a phone number and verification code. notifyChange sends both through
 * PhoneLoginRequest, and its LoginCallback gets the same model that initCallbacks gives a
 * listener. Success notifies the view and shows a toast; failure toasts the server message.
 */
package app.login.presenter

import app.base.mvp.BasePresenter
import app.login.callback.AccountCallback
import app.login.callback.ChangePhoneCallback
import app.login.callback2.LoginCallback
import app.login.request.PhoneLoginRequest
import com.galravex.gamesdk.login.model.LoginModel
import com.galravex.gamesdk.network.bean.ResponseBean
import common.util.SdkUtils

class PhoneLoginPresenter : BasePresenter<AccountCallback>(), ChangePhoneCallback {

    // 手机号登录的业务模型
    val loginModel = LoginModel()

    override fun notifyChange(phone: String, code: String) {
        val arguments: MutableMap<String, Any> = LinkedHashMap()
        arguments["phone"] = phone
        arguments["code"] = code

        loginModel.apply {
            val sender = PhoneLoginRequest().apply {
                // This wraps the same loginModel instance, so the reply reaches the listener set
                // in initCallbacks.
                callback = LoginCallback(loginModel)
            }
            sender.request(arguments)
        }
    }

    override fun initCallbacks() {
        loginModel.apply {
            val realListener = object : LoginModel.Callback {
                override fun onLoginSuccess() {
                    // The view is told first, and then "登录成功" (login succeeded) is toasted. Errors
                    // only show the server's message and never reach the view.
                    view.notifyDone()
                    SdkUtils.showToast("登录成功")
                }

                override fun onError(data: ResponseBean<*>) {
                    SdkUtils.showToast(data.msg)
                }
            }
            this.callback = realListener
        }
    }
}
