/*
 * Handles the login button. It checks that the account and password are filled in and the
 * agreement box is ticked, then records the agreement in shared preferences. It then picks a
 * device identifier and passes it with the credentials to the activity presenter's notifyPromote.
 * The telephony device ID is used when READ_PHONE_STATE is granted, falling back to ANDROID_ID;
 * without that permission, ANDROID_ID is used directly.
 */
package app.login.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import app.net.RequestParams
import common.util.SdkUtils
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import login.PasswordUtils
import login.getResString

class LoginClickAction(private val activity: PasswordLoginActivity) : () -> Unit {
    override fun invoke() {
        val account = activity.etAccount.text.toString()
        val password = activity.etPassword.text.toString()
        when {
            // The checks run in order, so only the first failing one shows its message.
            account.isEmpty() -> SdkUtils.showTip(getResString("input_account"))
            password.isEmpty() -> SdkUtils.showTip(getResString("input_password"))
            // A non-empty RequestParams.agreementType names a single agreement in the toast;
            // otherwise three agreements are named.
            !activity.checkBox.isChecked -> SdkUtils.showToast(if(RequestParams.agreementType!=""){"请勾选同意《用户隐私协议》"}else{"请勾选同意《用户协议》《隐私协议》《儿童隐私保护协议》"})
            else -> {
                // commit writes the flag synchronously before the login request starts.
                activity.getSharedPreferences("isCheck", Context.MODE_PRIVATE).edit().putString("check", "true").commit()
                var canReadPhoneState = 0
                val packageManager = activity.packageManager
                if (packageManager.checkPermission(
                        Manifest.permission.READ_PHONE_STATE,
                        activity.packageName
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    canReadPhoneState = 1
                }
                // If this check fails, only the permission tip is shown and no login request is
                // sent.
                if (PasswordUtils.isPhoneAccessible(activity)) {
                    if (canReadPhoneState != 0) {
                        //拥有读取手机信息权限时使用
                        val tm = (activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)

                        // getDeviceId can throw SecurityException. It is turned into null so the
                        // elvis operator falls back to ANDROID_ID.
                        val deviceId= try { tm?.deviceId } catch (e: SecurityException) { null }
                            ?: Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                        if (deviceId!=null) {
                            activity.mPresenter.notifyPromote(
                                account, password, deviceId
                            )
                            Log.d(activity.TAG, "$deviceId")
                        } else {
                            // With neither identifier available, no request is sent; only the null
                            // is logged.
                            Log.d(activity.TAG, "$deviceId")
                        }
                    } else {
                        //用户拒绝授权读取手机信息权限时使用
                        var androidId=
                            Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                        // A null ANDROID_ID here likewise means no login request is sent.
                        if (androidId!=null) {
                            activity.mPresenter.notifyPromote(
                                account, password, androidId
                            )
                        }

                        Log.d(
                            activity.TAG, "PassWordActivityAndroidId" +
                                    Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                        )
                    }
                } else {
                    SdkUtils.showPermissionTip(activity)
                }
            }
        }
    }
}
