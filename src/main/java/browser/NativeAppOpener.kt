package browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import url.KgoUrl

/** Opens a URL in the native app that `_renvitro_nativeappreference` names (its package). */
object NativeAppOpener {
    @JvmStatic
    fun tryOpen(activity: Activity, url: KgoUrl): Boolean {
        val packageName = url.getParam("_renvitro_nativeappreference") ?: return false
        val intent = Intent(Intent.ACTION_VIEW, url.toUri()).setPackage(packageName)
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
