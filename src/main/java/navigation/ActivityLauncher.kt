/*
 * The result comes back to that activity's onActivityResult under the requestCode given.
 */
package navigation

import android.app.Activity
import android.content.Intent

/** Starts activities for a result. */
object ActivityLauncher {
    @JvmStatic
    fun launch(activity: Activity, intent: Intent, requestCode: Int) = activity.startActivityForResult(intent, requestCode)
}
