/*
 * Keeps the login session in the "xqhy_sp_login" preferences and mirrors the X-Token into the
 * shared network interceptor headers. A full login also shows or hides the chat service button. It
 * then starts PayOrderCleaner, which walks the stored pay orders and deletes any that are
 * future-dated or more than 24 hours old. It queries the server for each remaining order, and
 * PaymentCallback reports paid orders to analytics before removing them. The shared payDao field
 * is set only by the cleaner thread, so the callbacks depend on a cleaner having run first.
 */
package user.session

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import app.db.dao.PayDao
import app.net.BaseApiRequest
import app.network.request.NetworkClient
import app.ui.popup.FloatingPopup
import com.umeng.analytics.MobclickAgent
import com.galravex.gamesdk.db.PayAppDataBase
import com.galravex.gamesdk.network.bean.ResponseBean
import com.galravex.gamesdk.ui.pay.bean.PayResponseBean
import java.text.SimpleDateFormat
import java.util.Date
import login.AnalyticsManager
import login.LoginManager
import login.PayRequest
import login.PreferenceHelper

object LoginStore {
    /**
     * Assigned only in PayOrderCleaner.run; PaymentCallback reads it, so a cleaner must have run
     * before any callback succeeds.
     */
    lateinit var payDao: PayDao

    @JvmStatic fun getInstance(): LoginStore = this

    @get:JvmName("instanceProperty") val instance: LoginStore get() = this

    /**
     * Commits the token and puts it into the interceptor headers so later requests carry it.
     */
    fun saveToken(token: String) {
        getEditor().apply {
            putString("X-Token", token)
            NetworkClient.interceptor.headers.putAll(mutableMapOf("X-Token" to token))
        }.commit()
    }


    /**
     * Wipes every key in the login preferences, not just the token, then drops the token header.
     */
    fun clearLogin() {
        with(getEditor()) {
            clear()
            commit()
            NetworkClient.interceptor.headers.remove("X-Token")
        }
    }

    fun saveLogin(
        uid: String?,
        token: String?,
        username: String?,
        phone: String?,
        ageStatus: Int?,
        openChatService: Int?,
        chatService: String?
    ) {
        // Null strings are stored as given, while a null age status becomes 0; openChatService is
        // not persisted.
        getEditor().apply {
            putString("xqhy_uid", uid)
            putString("X-Token", token)
            putString("username", username)
            putString("xqhy_phone", phone)
            putInt("xqhy_age_status", ageStatus ?: 0)
            putString("chat_service", chatService)
            commit()
            NetworkClient.interceptor.headers.putAll(mutableMapOf("X-Token" to token))
        }
        // Looks the button up by a fixed view id in the popup menu; it is visible only when
        // openChatService is exactly 1 and is hidden for any other value or null.
        val serviceButton = FloatingPopup.getInstance().menu.contentView.findViewById<View>(11111)
        if (openChatService != null) {
            serviceButton.visibility = if (openChatService == 1) View.VISIBLE else View.GONE
        } else {
            serviceButton.visibility = View.GONE
        }

        // Each login starts a new background thread to reconcile pending pay orders.
        PayOrderCleaner().start()
    }

    fun getEditor(): SharedPreferences.Editor {
        return getPrefs().edit()
    }

    /**
     * Returns an empty string when no username has been saved.
     */
    fun getUsername(): String {
        return getPrefs().getString("username", "")!!
    }

    fun getPhone(): String {
        return getPrefs().getString("xqhy_phone", "")!!
    }

    fun savePhone(phone: String?) {
        with(getEditor()) {
            putString("xqhy_phone", phone)
            commit()
        }
    }

    fun getPrefs(): SharedPreferences =
        LoginManager.getContext().getSharedPreferences("xqhy_sp_login", Context.MODE_PRIVATE)

    class PayOrderCleaner : Thread() {
        override fun run() {
            super.run()
            // Sets the shared field here, on the background thread, before any order is queried.
            payDao = PayAppDataBase.getPayAppData().payDao()
            val payAll = payDao.all
            if (payAll.isNotEmpty()) {
                for (p in payAll) {
                    Log.e("PayActivity", "登录成功订单号:" + p.order + "存入的时间:" + p.time)
                    // The current time is formatted and then reparsed with the same pattern, so
                    // both sides compare at second precision.
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                    val orderTime = p.time
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val end = sdf.parse(orderTime)
                    val start = sdf.parse(date)
                    // An order saved at 10:00:00 and checked at 09:00:00 the next day gives
                    // 82,800,000 ms, which is 23.0 hours, so it is kept. At 10:00:01 the hours
                    // exceed 24 and the row is deleted; a negative distance means the order time
                    // lies in the future.
                    val distance = start.time - end.time
                    val hours = distance * 1.0 / (60 * 60 * 1000)
                    if (distance < 0 || hours > 24) {
                        payDao.deleteByOrder(p.order)
                        continue
                    }
                    // Orders inside the window are re-queried, and a null order is skipped.
                    if (p.order != null) {
                        queryPayResult(p.order!!)
                    }
                }
            }
        }

    }


    /**
     * Failures are ignored, so the row stays stored and the next cleaner run retries it while it
     * is still within 24 hours.
     */
    private class PaymentCallback(val orderNo: String) :
        BaseApiRequest.ResponseCallback<ResponseBean<PayResponseBean>>() {
        override fun onFailure(bean: ResponseBean<*>) {
        }

        override fun onResponse(data: ResponseBean<PayResponseBean>) {
            // Any status other than success leaves the row untouched.
            if (data.data.status == "success") {
                val byOrder = payDao.findByOrder(orderNo)
                if (byOrder.price != null) {
                    PreferenceHelper.getInstance().record(
                        null,
                        null,
                        null,
                        1,
                        "登录查询",
                        null,
                        true, (byOrder.price)!!.toInt()
                    )
                }
                // An unset uid is sent as an empty string and a null price as an empty amount.
                MobclickAgent.onEvent(
                    LoginManager.getContext(),
                    "__finish_payment",
                    mutableMapOf(
                        "userid" to LoginManager.getContext().getSharedPreferences(
                            "xqhy_sp_login",
                            Context.MODE_PRIVATE
                        ).getString("xqhy_uid", "")!!,
                        "orderid" to orderNo,
                        "item" to byOrder.propsName!!,
                        "amount" to (byOrder.price ?: "")
                    )
                )
                byOrder.price?.let { AnalyticsManager.getInstance().trackAmount(it.toDouble()) }
                Log.d("TAGLOGUMENG", "__finish_payment")
                // Deleting last keeps the order from being reported or queried again.
                payDao.deleteByOrder(orderNo)
            }
        }
    }

    /**
     * Sends the order number as "order_no" with a callback bound to that same order.
     */
    fun queryPayResult(orderNo: String) {
        val queryRequest = PayRequest().also {
            it.callback =
                PaymentCallback(orderNo)
        }
        val params = mutableMapOf("order_no" to orderNo)
        queryRequest.submit(params)
    }

}
