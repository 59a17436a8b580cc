/*
 * Shared helpers for the SDK covering toasts, a phone-state permission request, sending SMS codes
 * with a button countdown, dp conversion, click wiring, database access, MD5 signing, AES
 * decryption and account saving. Toasts that take no context use LoginManager.getContext. Several
 * entry points simply forward to another helper under a second name. The countdown keeps its state
 * only in the TextView and in the callbacks it posts, so nothing here tracks whether a countdown
 * is already running.
 */
package common.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.changephone.SendSmsRequest
import app.net.BaseApiRequest
import app.net.RequestParams
import app.permission.ui.PendingPermission
import app.permission.ui.PendingPermissions
import app.permission.ui.PermissionFragment
import com.galravex.gamesdk.callback.IPermissionCallback
import com.galravex.gamesdk.db.PayAppDataBase
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.ui.bindphone.BindPhoneActivity
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import login.LoginManager

/**
 * SDK 通用工具
 */
object SdkUtils {

    @JvmStatic
    fun showToast(msg: String?) = showToast(LoginManager.getContext(), msg)

    @JvmStatic
    fun showToast(resId: Int) = showToast(LoginManager.getContext().getString(resId))

    @JvmStatic
    fun showToast(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun toast(msg: String?) = showToast(msg)

    @JvmStatic
    fun showTip(resId: Int) = showToast(resId)

    /**
     * 无法获取设备标识时申请读取手机状态权限，拒绝时提示
     */
    @JvmStatic
    fun showPermissionTip(activity: Activity) {
        val fragment = PermissionFragment()
        // commitNow attaches the fragment synchronously, so it is already added when
        // requestPermissions is called on it further down.
        activity.fragmentManager.beginTransaction().add(fragment, "permission").commitNow()
        PendingPermissions.pending.add(PendingPermission(object : IPermissionCallback {
            override fun onGranted() {}

            override fun onDenied() = showToast("需要读取手机状态权限才能登录")

            override fun onNeverAsk() = showToast("请在系统设置中允许读取手机状态权限")
        }))
        // The request code is the list size minus one, which is the index of the callback just
        // appended; with one earlier pending entry the code is 1.
        fragment.requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), PendingPermissions.pending.size - 1)
    }

    /**
     * 向手机号发送验证码，按钮倒计时 60 秒
     */
    @JvmStatic
    fun sendCode(view: TextView, phone: String) {
        val request = SendSmsRequest()
        // Only failures are handled, by showing the server's msg as a toast; a success does
        // nothing here.
        request.callback = object : BaseApiRequest.ResponseCallback<Any?>() {
            override fun onFailure(data: ResponseBean<*>) = showToast(data.msg)
        }
        request.request(mutableMapOf("phone" to phone))
        // The countdown starts right after the request is issued, without waiting for a reply, and
        // keeps the button's current text to put back at the end.
        countDown(view, view.text, 60)
    }

    /**
     * Each call disables the view and shows the seconds left, then posts itself one second later
     * with one less. At 0 it restores the saved text and re-enables the view, so a start of 60
     * shows 60s down to 1s before the text returns.
     */
    private fun countDown(view: TextView, text: CharSequence, seconds: Int) {
        if (seconds == 0) {
            view.text = text
            view.isEnabled = true
            return
        }
        view.isEnabled = false
        view.text = "${seconds}s"
        view.postDelayed({ countDown(view, text, seconds - 1) }, 1000)
    }

    @JvmStatic
    fun sendVerificationCode(view: TextView, phone: String) = sendCode(view, phone)

    @JvmStatic
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(value: Int): Int = dp(value)

    @JvmStatic
    fun setClickListener(view: View, listener: () -> Unit) {
        // Adapts a Kotlin function value into the view's click listener, so callers pass a lambda
        // or a function object.
        view.setOnClickListener { listener() }
    }

    @JvmStatic
    fun exit(activity: Activity) {
        activity.finish()
    }

    @JvmStatic
    fun getDatabase(): PayAppDataBase = PayAppDataBase.getPayAppData()

    @JvmStatic
    fun database(): PayAppDataBase = getDatabase()

    /**
     * Returns the object itself, for Java callers that expect an instance getter.
     */
    @JvmStatic
    fun getInstance(): SdkUtils = this

    fun getAccountDao() = getDatabase().accountDao()

    @JvmStatic
    fun signString(str: String, key: String): String = md5(str + key).joinToString("") { "%02x".format(it) }

    private fun md5(str: String) = MessageDigest.getInstance("MD5").digest(str.toByteArray())

    /**
     * 剪贴板登录凭证解密：AES/ECB，密钥为签名密钥的 MD5
     */
    @JvmStatic
    fun decode(bytes: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // The key is the 16-byte MD5 digest of the sign key, which is the size of an AES-128 key;
        // doFinal throws if the input length or its padding does not match.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(md5(RequestParams.signKey), "AES"))
        return cipher.doFinal(bytes)
    }

    @JvmStatic
    fun checkBindPhone(context: Context) {
        // Starts BindPhoneActivity from the given context, with no condition checked here.
        context.startActivity(Intent(context, BindPhoneActivity::class.java))
    }

    @JvmStatic
    fun saveAccount(context: Context, password: String, account: String) {
        // context is unused; note that AccountStore takes the account first and the password
        // second, the reverse of this function's parameter order.
        app.account.AccountStore.saveAccount(account, password)
    }
}
