/*
 * Process-wide login flag; isLoggedIn aliases loggedIn, with its setter renamed to avoid a JVM
 * signature clash.
 */
package app.account

object SessionState {
    var loggedIn = false

    var isLoggedIn: Boolean
        get() = loggedIn
        @JvmName("setIsLoggedIn") set(value) {
            loggedIn = value
        }
}
