/*
 * Looks up resource ids by type and name in the context's own package. Overloads without a context
 * use LoginManager.getContext(). The remaining methods are aliases of these lookups.
 */
package login

import android.content.Context

/**
 * 按名称查找资源 id
 */
object ProxyUtils {
    /**
     * Resources.getIdentifier returns 0 when no resource matches, so callers get 0 for an unknown
     * name.
     */
    @JvmStatic
    fun getIdentifier(context: Context, type: String, name: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)

    @JvmStatic
    fun getResourceId(context: Context, type: String, name: String) = getIdentifier(context, type, name)

    @JvmStatic
    fun getString(name: String) = getIdentifier(LoginManager.getContext(), "string", name)

    @JvmStatic
    fun getStringId(name: String) = getString(name)

    @JvmStatic
    fun getLayout(name: String) = getIdentifier(LoginManager.getContext(), "layout", name)

    @JvmStatic
    fun getId(context: Context, name: String) = getIdentifier(context, "id", name)

    @JvmStatic
    fun getId(name: String) = getId(LoginManager.getContext(), name)

    @JvmStatic
    fun getControl(name: String) = getId(name)

    @JvmStatic
    fun getDrawableId(context: Context, name: String) = getIdentifier(context, "drawable", name)
}

/**
 * Top-level shortcut to the string id lookup.
 */
fun getResString(name: String) = ProxyUtils.getStringId(name)
