/*
 * Sends a phone verification request through VerificationModel. Success goes to the view's
 * changeSuccess, and failure shows a toast with the server message. Results reach the view only
 * after bindCallback has registered the model callback.
 */
package app.login.presenter

import app.base.mvp.BasePresenter
import app.login.callback.ModifyCallback
import app.login.callback.ReplaceCallback
import common.util.SdkUtils
import com.galravex.gamesdk.login.model.VerificationModel
import com.galravex.gamesdk.network.bean.ResponseBean

/**
 * 修改密码页面Presenter
 */
class VerificationPresenter : BasePresenter<ReplaceCallback>(), ModifyCallback {

    var model = VerificationModel()

    override fun bindCallback() {
        model.setCallback(object : VerificationModel.Callback {
            override fun onSuccess() {
                view.changeSuccess();
            }

            override fun onError(data: ResponseBean<*>) {
                // Errors only show a toast. The view is not told, so its state stays as it was.
                SdkUtils.showToast(data.msg)
            }

        })
    }

    override
    fun notifyModify(phone: String, code: String, uid: String) {
        val param: MutableMap<String, Any> = linkedMapOf("phone" to phone, "code" to code, "uid" to uid)
        model.verify(param)
    }

}
