/*
 * Sends a password-reset request for a username and reacts to its result. notifyCode posts the
 * request through ForgetPasswordRequest and gives ChangePasswordCallback the same model whose
 * listener initCallbacks installs. On failure it toasts the server message, plus a fixed hint for
 * two codes. On success it tells the view and saves the returned uid in private preferences.
 */
package app.login.presenter

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.base.mvp.BasePresenter
import login.LoginManager
import app.login.callback.SmsCallback
import app.login.callback.SuccessCallback
import app.login.callback2.ChangePasswordCallback
import app.login.request.ForgetPasswordRequest
import com.galravex.gamesdk.login.bean.ChangePhoneBean
import com.galravex.gamesdk.login.model.ChangePassWordModel
import com.galravex.gamesdk.network.bean.ResponseBean
import common.util.SdkUtils

class ChangePasswordPresenter : BasePresenter<SuccessCallback>(), SmsCallback {

    // 修改密码的业务模型
    var changePasswordModel = ChangePassWordModel()

    override fun notifyCode(username: String) {
        // LinkedHashMap keeps insertion order; username is the only argument sent.
        val arguments: MutableMap<String, Any> = LinkedHashMap()
        arguments["username"] = username

        changePasswordModel.apply {
            val sender = ForgetPasswordRequest().apply {
                // The callback wraps this same model instance, so results go to whatever listener
                // initCallbacks has placed on it.
                callback = ChangePasswordCallback(changePasswordModel)
            }
            sender.request(arguments)
        }
    }

    override fun initCallbacks() {
        changePasswordModel.apply {
            val realListener = object : ChangePassWordModel.Callback {
                override fun onError(data: ResponseBean<*>) {
                    Log.d("TAG", "${data.data}")
                    val errorMessage = "${data.data}"
                    Log.d("StringExtra", errorMessage)
                    SdkUtils.showToast(data.msg)
                    // The server message is always toasted first. For example, code 20001 adds
                    // "用户不存在" (user does not exist), and 20031 adds a note that no phone is bound.
                    // Any other code shows only the server message.
                    when (data.code) {
                        20001 -> {
                            SdkUtils.showToast("用户不存在")
                        }
                        20031 -> {
                            SdkUtils.showToast("当前账户未绑定手机号，请联系客服")
                        }
                        else -> {
                        }
                    }
                }

                override fun onSuccess(resultBean: ResponseBean<ChangePhoneBean>) {
                    // The view is notified before the uid is checked, so it hears of success even
                    // when uid is null and nothing is saved.
                    view.changeSuccess()
                    Log.e("ChangePassWordPresenter", "" + resultBean.data.uid)
                    val uid = resultBean.data.uid
                    if (uid != null) {
                        // commit writes synchronously on the calling thread and replaces any uid
                        // saved earlier under this key.
                        val sp: SharedPreferences = LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
                        val editor = sp.edit()
                        editor.putString("xqhy_uid", uid)
                        editor.commit()
                    }
                }               }
            this.callback = realListener
        }
    }
}
