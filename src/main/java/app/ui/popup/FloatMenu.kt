/*
 * Shows a popup window holding a row of three equal-size image buttons for account, exit and
 * customer service, laid out in a RelativeLayout. The constructor loads each drawable by name
 * through ProxyUtils, chains the icons left to right with RIGHT_OF rules, and installs click
 * handlers. Each handler acts only when listener is set: it treats listener as a
 * FloatingPopup.FloatMenuHost, dismisses that host's popup, then either opens a screen or exits
 * through FloatingPopup.activity. That activity must therefore be assigned before any icon is
 * tapped. showAtLocation rewrites the same rules so the row is mirrored when the menu is anchored
 * top-right.
 */
package app.ui.popup

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.galravex.gamesdk.ui.account.AccountActivity
import com.galravex.gamesdk.ui.customerservice.CustomerService
import login.ProxyUtils
import common.util.SdkUtils

open class FloatMenu(context: Context) : PopupWindow() {

    /**
     * Has no members. Every handler casts the listener to FloatingPopup.FloatMenuHost, so an
     * implementation that is not also a host throws ClassCastException on the first tap.
     */
    interface MenuListener

    /**
     * While null, all three icons ignore taps.
     */
    @JvmField var listener: MenuListener? = null
    /**
     * Pixel value converted from dp, used as both width and height of every icon.
     */
    val buttonSize = SdkUtils.dp(44)
    val margin = SdkUtils.dp(3)
    val layout : RelativeLayout = RelativeLayout(context)
    val accountIcon : ImageView = ImageView(context)
    val exitIcon : ImageView = ImageView(context)
    val serviceIcon : ImageView = ImageView(context)
    init {
        accountIcon.setImageResource(ProxyUtils.getDrawableId(context, "xqhy_icon_account"))
        // Generated ids let the RIGHT_OF and LEFT_OF rules below refer to this view.
        accountIcon.id = View.generateViewId()
        accountIcon.layoutParams = RelativeLayout.LayoutParams(buttonSize, buttonSize).apply {
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            setMargins(margin, 0, margin, 0)
        }
        layout.addView(accountIcon)
        exitIcon.setImageResource(ProxyUtils.getDrawableId(context, "xqhy_icon_gamesdk_exit"))
        exitIcon.id = View.generateViewId()
        exitIcon.layoutParams = RelativeLayout.LayoutParams(buttonSize, buttonSize).apply {
            setMargins(margin, 0, margin, 0)
            // Together with the rule on serviceIcon, this gives the initial order account, exit,
            // service from left to right.
            addRule(RelativeLayout.RIGHT_OF, accountIcon.id)
        }
        layout.addView(exitIcon)
        serviceIcon.setImageResource(ProxyUtils.getDrawableId(context, "xqhy_icon_gamesdkservice"))
        serviceIcon.id = 11111
        serviceIcon.layoutParams = RelativeLayout.LayoutParams(buttonSize, buttonSize).apply {
            setMargins(margin, 0, margin, 0)
            addRule(RelativeLayout.RIGHT_OF, exitIcon.id)
        }
        layout.addView(serviceIcon)
        contentView = layout
        // Wrap content sizes the popup to the row: three 44dp icons, each with 3dp on both sides,
        // give 3 × (44 + 6) = 150dp wide and 44dp high.
        width = RelativeLayout.LayoutParams.WRAP_CONTENT
        height = RelativeLayout.LayoutParams.WRAP_CONTENT

        accountIcon.setOnClickListener {
            if (listener != null) {
                // The host's popup is closed before the new screen starts.
                FloatingPopup.dismissIfShowing((listener!! as FloatingPopup.FloatMenuHost).getPopup())
                FloatingPopup.activity.startActivity(Intent(FloatingPopup.activity, AccountActivity::class.java))
            }
        }
        serviceIcon.setOnClickListener{
            if (listener != null) {
                FloatingPopup.dismissIfShowing((listener!! as FloatingPopup.FloatMenuHost).getPopup())
                FloatingPopup.activity.startActivity(Intent(FloatingPopup.activity, CustomerService::class.java))
            }
        }
        exitIcon.setOnClickListener{
            if (listener != null) {
                FloatingPopup.dismissIfShowing((listener!! as FloatingPopup.FloatMenuHost).getPopup())
                // Exit goes through SdkUtils with the shared activity and opens no screen.
                SdkUtils.exit(FloatingPopup.activity)
            }
        }
    }
    /**
     * A PopupWindow that is already showing ignores showAtLocation, so it is dismissed first to
     * let the new position and rule changes take effect.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {

                if (isShowing) {
                    dismiss()
                }
                val accountParams = accountIcon.layoutParams as RelativeLayout.LayoutParams
                val exitParams = exitIcon.layoutParams as RelativeLayout.LayoutParams
                val serviceParams = serviceIcon.layoutParams as RelativeLayout.LayoutParams
                // Only the exact sums TOP + LEFT and TOP + RIGHT are matched. Any other gravity,
                // such as START, leaves the rules set by the previous call unchanged.
                if (gravity == Gravity.TOP + Gravity.LEFT) {
                    // The opposite rule is removed before the new one is added, so each icon keeps
                    // a single horizontal anchor after repeated flips.
                    accountParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    accountParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    exitParams.removeRule(RelativeLayout.LEFT_OF)
                    exitParams.addRule(RelativeLayout.RIGHT_OF, accountIcon.id)
                    serviceParams.removeRule(RelativeLayout.LEFT_OF)
                    serviceParams.addRule(RelativeLayout.RIGHT_OF, exitIcon.id)
                } else if (gravity == Gravity.TOP + Gravity.RIGHT) {
                    // Mirrored layout: account sits at the right edge, exit to its left and
                    // service leftmost, so the account icon stays nearest the edge the menu is
                    // anchored to.
                    accountParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    accountParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    exitParams.removeRule(RelativeLayout.RIGHT_OF)
                    exitParams.addRule(RelativeLayout.LEFT_OF, accountIcon.id)
                    serviceParams.removeRule(RelativeLayout.RIGHT_OF)
                    serviceParams.addRule(RelativeLayout.LEFT_OF, exitIcon.id)
                }
                super.showAtLocation(parent, gravity, x, y)
            }
}
