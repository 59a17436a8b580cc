/*
 * Signs every outgoing parameter map through sign before BaseRequest or the service sends it. sign
 * adds the app, game and promote ids, strips spaces from string values, and appends a signature
 * over the key-sorted pairs. Replies reach a ResponseCallback, whose onResult sends beans with a
 * code other than 200 to onError. onResponseError handles session codes globally.
 */
package app.net

import android.text.TextUtils
import app.account.SessionState
import app.base.DialogHelper
import app.network.request.BaseRequest
import app.ui.popup.FloatingPopup
import account.actions.CheckTokenRequest
import common.util.SdkUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.galravex.gamesdk.network.bean.ResponseBean
import login.LoginManager
import login.getResString
import user.session.LoginStore
import java.util.Collections
import java.util.TreeSet

/**
 * API 网络请求基类
 */
abstract class BaseApiRequest<T> : BaseRequest() {

    @JvmField var callback: ResponseCallback<*>? = null

    /**
     * Built in the initializer, so createTypeReference runs during construction, before subclass
     * properties are set.
     */
    @JvmField val typeReference: TypeReference<*> = createTypeReference()

    @JvmField var parseJson: Boolean = true


    fun onResponseError(bean: ResponseBean<*>) {
        when (bean.code) {
            // For these codes the request's own callback is not called. Instead the session is
            // cleared, logoutCallback (if set) is told, and the floating popup and all dialogs are
            // closed.
            50001,
            50002,
            50003,
            50004,
            50006 -> {
                //清除登录信息并通知退出登录
                LoginStore.getInstance().clearLogin()
                SessionState.isLoggedIn = false
                val logoutCallback = LoginManager.getInstance().logoutCallback
                logoutCallback?.let {
                    it.logout()
                }
                FloatingPopup.getInstance().let {
                    it.isShowing
                    FloatingPopup.getInstance().release()
                }
                DialogHelper.closeAllDialog()
            }
            50007 -> {
                //需要刷新一下,如果刷新失败,跳转登录
                val request = CheckTokenRequest()
                request.callback = SessionCallback(this)
                request.request()

                if (callback != null) {
                    val errorBean = ResponseBean<Any>()
                    errorBean.code = -1
                    errorBean.msg = LoginManager.getContext().getString(getResString("request_defeat"))
                    callback!!.onError(errorBean)
                }
            }
            else -> {
                if (callback != null) {
                    callback!!.onError(bean)
                }
            }
        }
    }

    abstract fun createTypeReference(): TypeReference<*>

    fun sign(params: MutableMap<String, Any>?): MutableMap<String, Any> {
        // A given map is changed in place, and the three ids overwrite any keys with the same
        // names.
        val map = params ?: HashMap()
        map["appid"] = RequestParams.appId
        map["game_id"] = RequestParams.gameId
        map["promote_id"] = RequestParams.promoteId
        val signedParams = HashMap<String, Any>()
        for (key in map.keys) {
            val value = map[key]
            if (value is String) {
                signedParams[key] = value.replace(" ", "")
            } else {
                signedParams[key] = value!!
            }
        }
        var paramsStr: String? = null
        val keysList = ArrayList<String>()
        if (signedParams != null && !signedParams.isEmpty()) {
            val treeSet = TreeSet<String>()
            // Keys end up in natural String order. Example: {b="1 2", a=3} plus the ids becomes
            // a=3&appid=…&b=12&game_id=…&promote_id=… once the braces are removed and ", " becomes
            // "&".
            treeSet.addAll(signedParams.keys)
            keysList.addAll(treeSet)
            Collections.sort(keysList)
            val sorted = LinkedHashMap<String, Any>()
            for (treeKey in keysList) {
                sorted[treeKey] = signedParams[treeKey]!!
            }
            paramsStr = sorted.toString()
        }
        // paramsStr is never null here, because the three ids are always added and the map is
        // never empty.
        val signStr = paramsStr!!.replace(", ", "&").replace("{", "").replace("}", "")
        try {
            val sign = SdkUtils.signString(signStr, RequestParams.signKey)
            signedParams["sign"] = sign
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return signedParams
    }

    open fun post(params: MutableMap<String, Any>?) {
        val map = sign(params)
        // Nothing is sent when baseUrl is empty or no service can be created.
        if (!TextUtils.isEmpty(baseUrl)) {
            val networkClient = client
            val url = baseUrl
            val apiService = networkClient.createService() ?: return
            if (TextUtils.isEmpty(url)) {
                return
            }
            val call = apiService.post(url, map)
            call.enqueue(networkClient.callback)
        }
    }

    override fun request(params: MutableMap<String, Any>?) {
        super.request(sign(params))
    }

    open fun request() {
        super.request(sign(null))
    }

    /**
     * Copies the string map, so sign can add entries without touching the caller's map.
     */
    fun send(params: Map<String, String>) = request(LinkedHashMap<String, Any>(params))

    /**
     * 需要签名
     */
    val needSign: Boolean = true

    abstract class ResponseCallback<T> {
        open fun onSuccess(data: T) { onResponse(data) }
        open fun onError(bean: ResponseBean<*>?) { if (bean != null) onFailure(bean) }
        open fun onResponse(data: T) {}
        open fun onFailure(data: ResponseBean<*>) {}

        @Suppress("UNCHECKED_CAST")
        fun onResult(result: Any?) {
            val bean = result as? ResponseBean<*>
            // Example: a ResponseBean with code 50001 goes to onError and then onFailure. A
            // non-bean result, or one with code 200, goes to onSuccess and then onResponse, unless
            // those methods are overridden.
            if (bean != null && bean.code != 200) onError(bean) else onSuccess(result as T)
        }
    }

}
