package welbemex.tordelor.applock

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

/** The app's settings that the app lock reads; [appLock] is null until app lock was set up. */
class AppSettings(val appLock: AppLock?) {

    /** The lock opens the app again only after [timeoutMillis] away from it. */
    class AppLock(val enabled: Boolean, val timeoutMillis: Long)

    companion object {
        const val APP_LOCK_ENABLED = "applock.enabled"
        const val APP_LOCK_TIMEOUT = "applock.timeout"
        const val APP_LOCK_BIOMETRIC = "applock.biometric"
        private const val DEFAULT_TIMEOUT_MILLIS = 5 * 60 * 1000L

        private fun read(preferences: SharedPreferences) = AppSettings(
            if (!preferences.contains(APP_LOCK_ENABLED)) null
            else AppLock(preferences.getBoolean(APP_LOCK_ENABLED, false), preferences.getLong(APP_LOCK_TIMEOUT, DEFAULT_TIMEOUT_MILLIS))
        )

        /** The settings in [preferences], followed as they change while [scope] runs. */
        fun flow(preferences: SharedPreferences, scope: CoroutineScope): StateFlow<AppSettings> = callbackFlow {
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { changed, _ -> trySend(read(changed)) }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // A change made before the listener was in place.
            trySend(read(preferences))
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }.stateIn(scope, SharingStarted.Eagerly, read(preferences))
    }
}
