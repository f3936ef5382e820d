package welbemex.tordelor.applock

import android.content.SharedPreferences
import android.os.SystemClock
import androidx.core.content.edit
import biometrics.BiometricKeystoreFacade
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the app is locked, and when it locks again: after the settings' timeout away from it. */
class AppLockViewModel(
    private val settings: StateFlow<AppSettings?>,
    private val preferences: () -> SharedPreferences,
    private val keyManager: BiometricKeystoreFacade,
) {
    sealed class AppLockState {
        object Unlocked : AppLockState()

        /** Locked under the app lock settings [lockOptions]. */
        class Locked(val lockOptions: AppSettings.AppLock) : AppLockState()
    }

    private val state = MutableStateFlow<AppLockState>(AppLockState.Unlocked)

    /** When the app was last left or unlocked (elapsed realtime); null until it was first unlocked. */
    private var lastSeenAt: Long? = null

    fun lockState(): StateFlow<AppLockState> = state

    fun isBiometricEnabled(): Boolean = preferences().getBoolean(AppSettings.APP_LOCK_BIOMETRIC, false)

    /** Turns biometric unlock off and drops its key. */
    fun resetBiometric() {
        preferences().edit { putBoolean(AppSettings.APP_LOCK_BIOMETRIC, false) }
        keyManager.invalidate(true)
    }

    /** The app went out of the front. */
    fun onLeft() {
        if (state.value is AppLockState.Unlocked) lastSeenAt = SystemClock.elapsedRealtime()
    }

    /** Whether the app is locked, locking it first when app lock is on and it was away for the timeout. */
    fun lockIfTimedOut(): Boolean {
        if (state.value is AppLockState.Locked) return true
        val appLock = settings.value?.appLock?.takeIf { it.enabled } ?: return false
        val seen = lastSeenAt
        if (seen != null && SystemClock.elapsedRealtime() - seen < appLock.timeoutMillis) return false
        state.value = AppLockState.Locked(appLock)
        return true
    }

    fun unlock() {
        lastSeenAt = SystemClock.elapsedRealtime()
        state.value = AppLockState.Unlocked
    }
}
