/*
 * Decides on each resumed activity whether to show the app lock, and skips the check while a lock
 * dialog is already showing. When biometrics are enabled, it probes the stored key by initialising
 * an AES cipher. An InvalidKeyException resets biometrics and, if the state is Locked, switches to
 * the fallback lock. Otherwise it waits for the first non-null settings and shows the lock only
 * when app lock is enabled.
 */
package welbemex.tordelor.applock

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import java.security.InvalidKeyException
import javax.crypto.Cipher
import welbemex.tordelor.activity.ActivityLifecycleMonitor

class AppLockTimeoutCheck(
    private val appLockUi: AppLockUi
) : suspend (ActivityLifecycleMonitor.Event.Resumed) -> Unit {
    override suspend fun invoke(event: ActivityLifecycleMonitor.Event.Resumed) {
        if (appLockUi.lockDialog?.isShowing == true) return
        var reason = AppLockUi.AppLockTrigger.APP_LOCK_TIMEOUT
        if (appLockUi.viewModel.isBiometricEnabled()) {
            // A key that can no longer initialise a cipher has been invalidated.
            val keyInvalidated = try {
                val key = appLockUi.keyManager.getSecretKey(false)
                // A missing key counts as not invalidated. Only a key that fails cipher init sets
                // the flag.
                if (key != null) {
                    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                    cipher.init(Cipher.ENCRYPT_MODE, key)
                }
                false
            } catch (e: InvalidKeyException) {
                true
            }
            if (keyInvalidated) {
                appLockUi.viewModel.resetBiometric()
                // If the state is not Locked, execution continues and show() later receives this
                // reason instead of APP_LOCK_TIMEOUT.
                reason = AppLockUi.AppLockTrigger.BIOMETRIC_NOT_CONFIGURED_CANNOT_CREATE_CIPHER
                val lockState = appLockUi.viewModel.lockState().value
                if (lockState is AppLockViewModel.AppLockState.Locked) {
                    appLockUi.showFallbackLock(lockState.lockOptions)
                    return
                }
            }
        }

        val noPreviousActivities = appLockUi.settings.filterNotNull().first().appLock?.enabled == true

        if (noPreviousActivities) {
            appLockUi.show(reason)
        }
    }
}
