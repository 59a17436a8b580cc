/*
 * Finishes every listed SDK screen, iterating a copy so the list may change during finish(); all
 * three methods do this.
 */
package app.base

/**
 * SDK 界面（对话框式 Activity）的关闭
 */
object DialogHelper {
    fun dismissLoading() = closeAllDialog()

    fun closeAllDialog() {
        for (screen in ArrayList(sdk.game.core.base.DialogHelper.screens)) {
            screen.finish()
        }
    }

    fun dismiss() = closeAllDialog()
}
