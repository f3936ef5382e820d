package welbemex.tordelor.applock

import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager.Authenticators
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import biometrics.BiometricKeystoreFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import obscure.ObscureScreenDialog
import welbemex.tordelor.R
import welbemex.tordelor.activity.ActivityLifecycleMonitor
import java.security.GeneralSecurityException
import javax.crypto.Cipher

/**
 * The app lock on screen: on every resume ([start]) it checks the lock, then obscures the screen and
 * asks for unlock, with the biometric key if biometrics are on, else with the fallback lock.
 */
class AppLockUi(
    val viewModel: AppLockViewModel,
    val scope: CoroutineScope,
    val keyManager: BiometricKeystoreFacade,
    val settings: StateFlow<AppSettings?>,
    private val activityMonitor: ActivityLifecycleMonitor,
) {
    enum class AppLockTrigger { APP_LOCK_TIMEOUT, BIOMETRIC_NOT_CONFIGURED_CANNOT_CREATE_CIPHER }

    /** The fallback lock while it is up. */
    var lockDialog: Dialog? = null
        private set

    /** Follows the activities: leaving the front starts the timeout, each resume checks it. */
    fun start() {
        val check = AppLockTimeoutCheck(this)
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            val events = activityMonitor.frontChanges.onEach { if (it is ActivityLifecycleMonitor.Event.Paused) viewModel.onLeft() }
            ActivityEventFlow(events).collect { check(it) }
        }
    }

    /** Locks the activity in front when the timeout has passed, and asks again while it stays locked. */
    fun show(trigger: AppLockTrigger) {
        val activity = activityMonitor.currentActivity ?: return
        if (viewModel.lockIfTimedOut()) scope.launch(block = AppLockShowCoroutine(this, activity, trigger))
    }

    /** Asks for the biometric unlock with the key; false when biometrics are off or the key can't be used. */
    fun tryUnlock(activity: AppCompatActivity, dialog: ObscureScreenDialog, state: AppLockViewModel.AppLockState.Locked): Boolean {
        if (!viewModel.isBiometricEnabled()) return false
        val cipher = try {
            Cipher.getInstance(BiometricKeystoreFacade.TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, keyManager.getSecretKey(true)) }
        } catch (e: GeneralSecurityException) {
            return false
        }
        val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = unlock()

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = showFallbackLock(state.lockOptions)
        })
        prompt.authenticate(
            BiometricPrompt.PromptInfo.Builder().setTitle(activity.getString(R.string.app_lock_title))
                .setNegativeButtonText(activity.getString(R.string.app_lock_use_screen_lock)).build(),
            BiometricPrompt.CryptoObject(cipher)
        )
        return true
    }

    /** Closes a fallback lock left from an earlier attempt. */
    fun prepareUnlock(lockOptions: AppSettings.AppLock) {
        lockDialog?.dismiss()
        lockDialog = null
    }

    /** The fallback lock: a dialog that stays until the device's screen lock (or any biometric) opens the app. */
    fun showFallbackLock(lockOptions: AppSettings.AppLock) {
        val activity = activityMonitor.currentActivity ?: return
        val dialog = AlertDialog.Builder(activity).setTitle(R.string.app_lock_title).setMessage(R.string.app_lock_message)
            .setCancelable(false).setPositiveButton(R.string.app_lock_unlock, null).show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = unlock()
            }).authenticate(
                BiometricPrompt.PromptInfo.Builder().setTitle(activity.getString(R.string.app_lock_title))
                    .setAllowedAuthenticators(Authenticators.BIOMETRIC_WEAK or Authenticators.DEVICE_CREDENTIAL).build()
            )
        }
        lockDialog = dialog
    }

    private fun unlock() {
        viewModel.unlock()
        lockDialog?.dismiss()
        lockDialog = null
        activityMonitor.currentActivity?.let { ObscureScreenDialog.find(it) }?.dismiss()
    }
}
