/*
 * Returns the screen width in pixels, taken from the given context's display metrics.
 */
package login

import android.content.Context

object ScreenUtil {
    @JvmStatic
    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels
}
