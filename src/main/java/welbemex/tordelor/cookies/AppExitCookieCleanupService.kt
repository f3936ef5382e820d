package welbemex.tordelor.cookies

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.webkit.CookieManager
import timber.log.Timber

/**
 * Clears the web pages' session cookies when the user removes the app's task (swipes it away from
 * the recent apps). The main screen starts it once per process when the application's meta-data
 * IsEnabledAggressiveSessionCookieClearance is true.
 */
class AppExitCookieCleanupService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        hasServiceBeenStarted = true
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Timber.d("The app's task was removed: clearing the session cookies")
        CookieManager.getInstance().apply {
            removeSessionCookies(null)
            flush()
        }
        stopSelf()
    }

    companion object {
        /** Whether the service has been started in this process. */
        @JvmStatic
        var hasServiceBeenStarted = false
    }
}
