/*
 * Binds a phone number to the logged-in user. handleResult combines the phone and code from the UI
 * with the uid and token read from the "xqhy_sp_login" preferences. It sends them through a
 * BindPhoneRequest whose callback wraps bindPhoneModel. initCallbacks installs the listener on
 * that model: it tells the view and shows a toast on success, or shows the server message on
 * failure. That listener must be in place before a bind request is answered.
 */
package app.login.presenter

import android.content.Context
import android.content.SharedPreferences
import app.base.mvp.BasePresenter
import login.LoginManager
import app.login.callback.PhoneBindCallback
import app.login.callback.PhoneVerifyCallback
import app.login.callback2.BindPhoneCallback
import app.login.callback2.BindPhoneHelper
import app.login.request.BindPhoneRequest
import com.galravex.gamesdk.login.model.BindPhoneModel
import com.galravex.gamesdk.network.bean.ResponseBean
import common.util.SdkUtils

class BindPhonePresenter : BasePresenter<PhoneBindCallback>(), PhoneVerifyCallback {

    // 绑定手机的业务模型
    val bindPhoneModel = BindPhoneModel()

    // 回调处理器
    val bindPhoneHelper = BindPhoneHelper()

    /**
     * 处理UI层发来的“绑定手机”请求。
     * 所有网络请求由Request对象内部完成，presenter只需准备好请求参数。
     */
    override fun handleResult(phone: String, code: String) {
        // 步骤1：准备请求所需的参数Map
        val arguments: MutableMap<String, Any> = LinkedHashMap()
        arguments["phone"] = phone
        arguments["code"] = code

        // 从SharedPreferences中获取其他必要参数
        val sp: SharedPreferences = LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        // A missing key yields the "" default, so the !! cannot throw and the request then carries
        // an empty uid or token.
        val uid = sp.getString("xqhy_uid", "")!!
        arguments["uid"] = uid
        val token = sp.getString("X-Token", "")!!
        arguments["token"] = token

        // 步骤2：【权限移交】获取业务模型的监听器，并交给请求对象“点火”。
        bindPhoneModel.apply {
            val binder = BindPhoneRequest().apply {
                // Inside the nested apply, the bare callback binds to the innermost receiver, the
                // request, not to bindPhoneModel.
                callback = BindPhoneCallback(bindPhoneModel) // 传入监听器
            }
            binder.request(arguments)
        }
    }

    override fun initCallbacks() {
        // 为回调处理器设置回调
        bindPhoneHelper.apply {
            // 创建回调处理器的回调实例
            val helperCallback = HelperCallback()
            setCallback(helperCallback)

            // 绑定结果监听器
            val realListener = object : BindPhoneModel.Callback {
                override fun onBindSuccess() {
                    view.notifyBound()
                    SdkUtils.showToast("绑定成功")
                }

                override fun onBindError(data: ResponseBean<*>) {
                    SdkUtils.showToast(data.msg)
                }
            }

            // 把监听器交给业务模型
            helperCallback.apply {
                bindPhoneModel.apply {
                    // This assignment alone connects realListener to the model. HelperCallback
                    // declares no members, so the surrounding apply on helperCallback contributes
                    // nothing.
                    callback = realListener
                }
            }
        }
    }

    class HelperCallback

}
