/*
 * Base activity for the SDK screens. Each instance sits in the shared screens list between its
 * onCreate and onDestroy. Subclasses use send to fire an API request with a success lambda,
 * showing a toast on failure. The two helpers check phone and code fields before acting.
 */
package sdk.game.core.base

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import app.net.BaseApiRequest
import com.galravex.gamesdk.R
import com.galravex.gamesdk.network.bean.ResponseBean
import common.util.SdkUtils

/**
 * SDK 所有界面的基类，记录打开着的界面以便统一关闭
 */
open class DialogHelper : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses must call super.onCreate and super.onDestroy, or the list will miss or keep
        // the screen.
        screens.add(this)
    }

    override fun onDestroy() {
        screens.remove(this)
        super.onDestroy()
    }

    /** 发送请求，成功时执行 onDone，失败时提示服务端信息 */
    fun send(request: BaseApiRequest<*>, params: MutableMap<String, Any>, onDone: (Any?) -> Unit) {
        // The callback is set before request is called, so the response has a handler.
        request.callback = object : BaseApiRequest.ResponseCallback<Any?>() {
            override fun onSuccess(data: Any?) = onDone(data)

            override fun onFailure(data: ResponseBean<*>) = SdkUtils.showToast(this@DialogHelper, data.msg)
        }
        request.request(params)
    }

    /** “获取验证码”按钮：手机号为空时提示，否则发送 */
    fun bindGetCode(button: TextView, phone: EditText) = button.setOnClickListener {
        if (phone.text.isEmpty()) {
            SdkUtils.showToast(this, getString(R.string.please_input_phone))
        } else {
            SdkUtils.sendCode(button, phone.text.toString())
        }
    }

    /** 手机号和验证码都已填写时执行 action */
    fun withPhoneAndCode(phone: EditText, code: EditText, action: (String, String) -> Unit) = when {
        // The phone is checked before the code, so with both empty only the phone prompt shows.
        phone.text.isEmpty() -> SdkUtils.showToast(this, getString(R.string.please_input_phone))
        code.text.isEmpty() -> SdkUtils.showToast(this, getString(R.string.input_code))
        else -> action(phone.text.toString(), code.text.toString())
    }

    companion object {
        /**
         * Holds strong references to every open screen until its onDestroy runs.
         */
        @JvmField
        val screens = ArrayList<Activity>()
    }
}
