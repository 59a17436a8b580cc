/*
 * Checks that logging in without READ_PHONE_STATE asks for it, and that the permission fragment
 * shows a tip for each answer. A grant shows no tip, a denial that may be asked again shows one
 * tip, and a final denial shows a tip pointing to the system settings. At the end no permission
 * request is left pending and the server's request list is empty.
 */
package login

import android.Manifest
import android.content.pm.PackageManager
import app.permission.ui.PendingPermissions
import app.permission.ui.PermissionFragment
import com.galravex.gamesdk.R
import com.galravex.gamesdk.login.view.PasswordLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.SdkTest

class PhoneStatePermissionTest : SdkTest() {

    @Test
    fun loginWithoutDeviceIdAsksForPhoneState() {
        val screen = open<PasswordLoginActivity>()
        screen.type(R.id.et_account, "amy")
        screen.type(R.id.et_password, "amy123")
        screen.checkBox.isChecked = true
        val phoneState = arrayOf(Manifest.permission.READ_PHONE_STATE)
        // each answer: (granted, may ask again) -> the tip the callback shows
        val tips = listOf(true to true, false to true, false to false).mapIndexed { request, (granted, askAgain) ->
            ShadowToast.reset()
            screen.click(R.id.btn_login)
            // Robolectric records the permission request as a started intent whose extra names the
            // permissions asked for.
            val asked = nextStarted(screen)!!.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")
            assertEquals(phoneState.toList(), asked!!.toList())
            val fragment = screen.fragmentManager.findFragmentByTag("permission") as PermissionFragment
            shadowOf(screen.packageManager).setShouldShowRequestPermissionRationale(phoneState[0], askAgain)
            // The round index doubles as request code; the rationale flag set just above decides
            // which denial tip appears.
            fragment.onRequestPermissionsResult(request, phoneState,
                intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
            toast()
        }
        assertEquals(listOf(null, "需要读取手机状态权限才能登录", "请在系统设置中允许读取手机状态权限"), tips)
        assertTrue(PendingPermissions.pending.all { it == null } && server.requests.isEmpty())
    }
}
