/*
 * Collects listeners in registration order; the same listener added twice is kept twice.
 */
package app.login.callback2

/**
 * 历史账号加载的监听注册
 */
class AccountHistoryLoader {
    val listeners = ArrayList<Listener>()

    fun registerListener(listener: Listener) {
        listeners.add(listener)
    }

    interface Listener
}
