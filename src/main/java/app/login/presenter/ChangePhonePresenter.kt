/*
 * Changes the user's bound phone. notifyReset sends the old phone, new phone and code through an
 * EditBindingPhoneRequest whose callback wraps changePhoneModel. initCallbacks installs the
 * listener that handles the answer. On success it tells the view, closes both phone-change screens
 * when their static activity references are set, and saves the phone from the "changephone"
 * preferences to LoginStore. On failure it only shows the server message.
 */
package app.login.presenter

import android.content.Context
import android.content.SharedPreferences
import app.base.mvp.BasePresenter
import login.LoginManager
import app.login.callback.BindSuccessCallback
import app.login.callback.PasswordResetCallback
import app.login.callback2.ChangePhoneCallback
import app.login.request.EditBindingPhoneRequest
import user.session.LoginStore
import com.galravex.gamesdk.login.model.ChangePhoneModel2
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.ui.changephone.ChangePhoneActivity
import com.galravex.gamesdk.ui.forgetpssword.ChangephoneVerifitionActivity
import common.util.SdkUtils

class ChangePhonePresenter : BasePresenter<BindSuccessCallback>(), PasswordResetCallback {

    // 修改绑定手机的业务模型
    var changePhoneModel = ChangePhoneModel2()

    override fun notifyReset(oldPhone: String, newPhone: String, code: String) {
        val arguments: MutableMap<String, Any> = LinkedHashMap()
        arguments["old_phone"] = oldPhone
        arguments["new_phone"] = newPhone
        arguments["code"] = code

        changePhoneModel.apply {
            val sender = EditBindingPhoneRequest().apply {
                callback = ChangePhoneCallback(changePhoneModel)
            }
            sender.request(arguments)
        }
    }

    override fun initCallbacks() {
        changePhoneModel.apply {
            val realListener = object : ChangePhoneModel2.Callback {
                override fun changeSuccess() {
                    view.changeSuccess()
                    val sp: SharedPreferences = LoginManager.getContext().getSharedPreferences("changephone", Context.MODE_PRIVATE)
                    // The "" default means phone is never null here, so the !! below holds; a
                    // missing key makes LoginStore store an empty phone.
                    val phone = sp.getString("phone", "")
                    ChangephoneVerifitionActivity.activity?.finish()
                    ChangePhoneActivity.activity?.finish()
                    LoginStore.instance.savePhone(phone!!)
                }

                override fun onError(data: ResponseBean<*>) {
                    SdkUtils.showToast(data.msg)
                }
            }
            this.callback = realListener
        }
    }
}
