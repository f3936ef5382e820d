package permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

/** What to do when a runtime permission is granted or denied; either may be null. */
class PermissionCallbacks(@JvmField val onGranted: (() -> Unit)?, @JvmField val onDenied: (() -> Unit)?)

/**
 * Asks for runtime permissions and keeps the callbacks of each request until its result, which the
 * activity hands on through [onRequestPermissionsResult].
 */
object PermissionRequester {
    private val pending = mutableMapOf<Int, PermissionCallbacks>()
    private var nextRequestCode = 1

    @JvmStatic
    fun request(activity: Activity, permission: String, callbacks: PermissionCallbacks) {
        val requestCode = synchronized(pending) { nextRequestCode++.also { pending[it] = callbacks } }
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
    }

    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        val callbacks = synchronized(pending) { pending.remove(requestCode) } ?: return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            callbacks.onGranted?.invoke()
        } else {
            callbacks.onDenied?.invoke()
        }
    }
}
