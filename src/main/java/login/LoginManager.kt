/*
 * Holds process-wide login state and the game's callbacks in one singleton object. init must run
 * first. It stores the activity as mContext and FloatingPopup.activity, fills RequestParams, and
 * builds the OkHttp and Retrofit clients. autoLogin takes a token from the clipboard, stores it,
 * clears the clipboard and opens AutoLoginActivity. onLoginSuccess then shows the floating popup,
 * notifies loginCallback, reports analytics, and routes to the real-name screen or to the phone
 * check and account save. reportCreateRole and sendGameInfo report further events using the same
 * RequestParams and the "xqhy_sp_login" preferences.
 */
package login

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.util.Log
import app.login.request.UserPlayRequest
import app.net.BaseApiRequest.ResponseCallback
import app.net.RequestParams
import app.network.request.HeaderInterceptor
import app.network.request.NetworkClient
import app.ui.popup.FloatingPopup
import app.ui.popup.ShowPopupTask
import android.os.Handler
import android.os.Looper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import user.session.AccountStore
import user.session.LoginStore
import com.umeng.analytics.MobclickAgent
import com.galravex.gamesdk.callback.IIdentificationCallback
import com.galravex.gamesdk.callback.ILoginCallback
import com.galravex.gamesdk.callback.ILogoutCallback
import com.galravex.gamesdk.callback.IPaySuccessCallback
import com.galravex.gamesdk.callback.RefreshTokenCallback
import com.galravex.gamesdk.login.bean.LoginBean
import com.galravex.gamesdk.login.view.AutoLoginActivity
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.ui.realname.RealNameActivity
import com.galravex.gamesdk.utils.bean.RoleBean
import common.util.SdkUtils
import tracking.core.dispatch.AnalyticsHub
import tracking.event.AnalyticsEvent

object LoginManager {

    /**
     * Every method that reads this before init throws UninitializedPropertyAccessException.
     */
    lateinit var mContext : Context
    /**
     * Without the renamed getter, this property's JVM getter would clash with the explicit
     * getLoginCallback() below.
     */
    @get:JvmName("getLoginCallbackProperty") var loginCallback: ILoginCallback? = null
        set(callback) {
            field = callback
        }
    var logoutCallback: ILogoutCallback? = null
        set(callback) {
            field = callback
        }

    var refreshTokenCallback: RefreshTokenCallback? = null
        set(callback) {
            field = callback
        }
    var identificationCallback: IIdentificationCallback? = null
        set(callback) {
            field = callback
        }

    var paySuccessCallback: IPaySuccessCallback? = null
        set(callback) {
            field = callback
        }

    var sessionKey = ""

    /**
     * Assigned only in onLoginSuccess, from the login response.
     */
    var bindPhone = 0
        private set

    /**
     * SDK 初始化：游戏在主 Activity 中调用
     */
    fun init(activity: Activity, appId: String, gameId: String, promoteId: String, signKey: String, baseUrl: String) {
        mContext = activity
        FloatingPopup.activity = activity
        RequestParams.appId = appId
        RequestParams.gameId = gameId
        RequestParams.promoteId = promoteId
        RequestParams.signKey = signKey
        // The header map is built from the X-Token stored at the moment init runs.
        NetworkClient.interceptor = HeaderInterceptor(getAuthHeaders())
        NetworkClient.httpClient = OkHttpClient.Builder().addInterceptor(NetworkClient.interceptor).build()
        val mainHandler = Handler(Looper.getMainLooper())
        // The callback executor posts to the main looper, so Retrofit callbacks run on the UI
        // thread.
        NetworkClient.retrofit = Retrofit.Builder().baseUrl(baseUrl).client(NetworkClient.httpClient)
            .callbackExecutor { mainHandler.post(it) }.build()
    }

    /**
     * Lets Java callers use LoginManager.getInstance(), which returns this same object.
     */
    @JvmStatic
    fun getInstance(): LoginManager = this

    fun getLoginCallback(): ILoginCallback? = loginCallback

    fun autoLogin(activity: Activity,callback:ILoginCallback) : Boolean{
        // A missing clip, an empty clip or text-less item all give "", so the method returns false
        // with no other effect.
        var copyString = (mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString() ?: ""
        if(copyString.isEmpty()){
            Log.d("abcd","false")
            return false
        }
        Log.d("abcd","true")
        var decodeValue = ""
        try {
            // Both branches decode the same way: Base64 without padding or wrapping, then
            // SdkUtils.decode, then a String in the platform default charset.
            decodeValue = if (System.getProperty("os.name") != null && (System.getProperty("os.name")
                    .equals("sunos", ignoreCase = true) || System.getProperty("os.name")
                    .equals("linux", ignoreCase = true))
            ) {
                String(SdkUtils.decode(Base64.decode(copyString, Base64.NO_PADDING or Base64.NO_WRAP)))
            } else {
                String(SdkUtils.decode(Base64.decode(copyString, Base64.NO_PADDING or Base64.NO_WRAP)))
            }
        }catch (e:Exception){
            // 解码失败时保存空值
        }
        LoginStore.instance.saveToken(decodeValue)
        try{
            val cm = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Overwriting the clip with empty text makes the next autoLogin call see "" and return
            // false, so the same token is not consumed twice.
            val clipData = ClipData.newPlainText("data",""
            )
            cm.setPrimaryClip(clipData)
        }catch (e:Exception){
            // 清空剪贴板失败时忽略
        }
        // Any non-empty clipboard text reaches here, even when decoding failed. The callback is
        // stored so onLoginSuccess can deliver the result.
        loginCallback = callback
        activity.startActivity(Intent(activity,AutoLoginActivity::class.java))
        return true
    }

    /**
     * 获取登录认证相关的 Header
     */
    fun getAuthHeaders(): Map<String, String> {
        // A missing key yields the default "", so the header is then sent with an empty value.
        val token = mContext.getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE).getString("X-Token", "")!!
        return mutableMapOf("X-Token" to token)
    }

    fun onLoginSuccess(data: LoginBean){
        // 标记已登录
        app.account.SessionState.loggedIn = true
        // Posting to the decor view queues the popup on the UI thread, after the view's pending
        // work.
        FloatingPopup.activity.window.decorView.let { it.post(ShowPopupTask(FloatingPopup.getInstance(), it)) }
        loginCallback?.loginSuccess(data)
        // Read after loginCallback has already fired. The !! requires the response to carry
        // bind_phone.
        bindPhone = data.bind_phone!!
        //注册
        Log.d("is_first_login",data.is_first_login.toString())
        // is_first_login is nullable, so only an explicit true counts as a registration. Null and
        // false both skip it.
        if (data.is_first_login == true) {
            MobclickAgent.onEvent(mContext,"__register", mutableMapOf("userid" to data.uid))
            PreferenceHelper.getInstance().put("PassWord",true)
            AnalyticsManager.getInstance()
            AnalyticsHub.INSTANCE.tracker.track(AnalyticsEvent("EVENT_REGISTER"))
            Log.d("KuaiShouConfig","快手注册上报")
            Log.d("youmeng","__register")
        }
        //登录
        MobclickAgent.onEvent(mContext,"__login", mutableMapOf("userid" to data.uid))
        Log.d("youmeng","__login")
        // ageStatus 0 opens the real-name screen with the whole bean. Any other value goes to the
        // phone check and account save instead.
        if(data.ageStatus == 0) {
            //未实名显示实名界面
            val toast = mContext.getString(ProxyUtils.getStringId("your_is_not_real_name"))
            SdkUtils.toast(toast)
            val intent = Intent(mContext, RealNameActivity::class.java)
            intent.putExtra("data", data)
            // NEW_TASK allows startActivity to succeed when the stored context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        }else{
            // The check runs only when binding is required and mobile is exactly the empty string.
            // A null mobile does not match.
            if(data.bind_phone == 1 && data.mobile == ""){
                SdkUtils.checkBindPhone(mContext)
            }
            val accountStore = AccountStore.instance
            // Credentials come from AccountStore, not from the login response.
            SdkUtils.saveAccount(mContext, accountStore.password,accountStore.account)
            Log.d("GameSDKConstant","${accountStore.account}************")
        }
    }

    /**
     * Sends the same role name to Umeng and to AnalyticsHub.
     */
    fun reportCreateRole(bean: RoleBean){
        //创角上报
        MobclickAgent.onEvent(mContext,"__create_role", mutableMapOf("role" to bean.roleName))
        Log.d("youmeng","__create_role")
        val roleName = bean.roleName
        AnalyticsManager.getInstance()
        val event = AnalyticsEvent("EVENT_GAME_CREATE_ROLE")
        event.roleName = roleName
        AnalyticsHub.INSTANCE.tracker.track(event)
        Log.d("KuaiShouConfig","快手创角上报")
    }

    fun sendGameInfo(gameId : String){
        // Overwrites the shared game id, so later requests and GameInfoCallback's log use the new
        // value.
        RequestParams.gameId = gameId
        val request = UserPlayRequest()
        request.callback = GameInfoCallback()
        val sp = getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)
        val params = mutableMapOf<String, String>().apply {
            // Missing preference keys become "". Both user_account and user_nickname come from the
            // "username" key.
            put("user_id", sp.getString("xqhy_uid", "")!!)
            put("user_account", sp.getString("username", "")!!)
            put("user_nickname", sp.getString("username", "")!!)
            put("game_id", RequestParams.gameId)
            put("promote_id", RequestParams.promoteId)
        }
        request.send(params)
    }

    /**
     * Only logs the outcome and changes no state. A non-null success object that is not a
     * ResponseBean throws ClassCastException.
     */
    class GameInfoCallback : ResponseCallback<Any?>() {
        override fun onSuccess(obj: Any?) {
            val responseBean =  obj as ResponseBean<*>?
            if (responseBean != null) {
                Log.d("LoginModelGame", responseBean.msg + "gameID:" + RequestParams.gameId + "promote_id:" + RequestParams.promoteId)
            }
        }
        override fun onFailure(responseBean: ResponseBean<*>) {
            if (responseBean != null) {
                Log.d("LoginModelGame", "请求失败！" + responseBean.msg)
            }
        }
    }


    /**
     * JvmStatic exposes this to Java as a static call. It throws if init has not run.
     */
    @JvmStatic
    fun getContext() = mContext

}
