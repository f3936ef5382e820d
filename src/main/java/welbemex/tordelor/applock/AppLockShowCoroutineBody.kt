package welbemex.tordelor.applock

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/** Asks for the fallback unlock once the biometric one could not be offered. */
class AppLockShowCoroutineBody(
    private val activity: AppCompatActivity,
    private val appLockUi: AppLockUi,
    private val state: AppLockViewModel.AppLockState.Locked,
    private val trigger: AppLockUi.AppLockTrigger,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.i("App lock (%s) on %s", trigger, activity.javaClass.simpleName)
        appLockUi.showFallbackLock(state.lockOptions)
    }
}
