/*
 * Callback contracts between the SDK and its host for the login result, logout, token refresh and
 * permission outcome, plus two empty marker interfaces.
 */
package com.galravex.gamesdk.callback

import com.galravex.gamesdk.login.bean.LoginBean

/** 游戏接入方实现的回调 */
interface ILoginCallback {
    fun loginSuccess(data: LoginBean)

    /**
     * msg may be null.
     */
    fun loginDefeat(code: Int, msg: String?)
}

interface ILogoutCallback {
    fun logout()
}

interface RefreshTokenCallback {
    fun refreshCallback(data: LoginBean)
}

interface IIdentificationCallback

interface IPaySuccessCallback

interface IPermissionCallback {
    fun onGranted()

    fun onDenied()

    fun onNeverAsk()
}
