package nativecontent

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.welbemex.beacon.ProximityActivity
import url.KgoUrl

/**
 * The app's native screens by name; a native URL names one by the last segment of its path
 * (`…/proximity?_renvitro_type=native`).
 */
object NativeContentMatcher {
    private val screens: Map<String, (Context) -> Intent> = mapOf(
        "proximity" to ProximityActivity::createIntent
    )

    /** Shows the native screen [url] names from [activity]; false when it names none. */
    @JvmStatic
    fun matches(activity: Activity, url: KgoUrl): Boolean {
        val screen = url.toUri()?.lastPathSegment?.let { screens[it] } ?: return false
        activity.startActivity(screen(activity))
        return true
    }
}
