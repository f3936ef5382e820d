/*
 * Shows the app lock for one activity. It first covers the screen with an ObscureScreenDialog and
 * suspends until that dialog reports it is shown, then waits half a second and rechecks the view
 * model's lock state. If the app is no longer Locked, the cover is dismissed. Otherwise an
 * immediate unlock is tried, and if that fails the unlock is prepared and the rest of the UI work
 * is launched on the main dispatcher in the lock UI's scope.
 */
package welbemex.tordelor.applock

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import obscure.ObscureScreenDialog

class AppLockShowCoroutine(
    private val appLockUi: AppLockUi,
    private val activity: androidx.appcompat.app.AppCompatActivity,
    private val appLockUiReason: AppLockUi.AppLockTrigger
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Obscure the screen and wait until the dialog is shown.
        val dialogFragment = suspendCoroutine<ObscureScreenDialog> { continuation ->
            val onShown: (ObscureScreenDialog) -> Unit = { continuation.resume(it) }
            // Locking on the dialog's companion object stops two concurrent callers from both
            // finding no dialog and each showing a second cover.
            synchronized(ObscureScreenDialog) {
                val dialog = ObscureScreenDialog.find(activity) ?: ObscureScreenDialog()
                if (!dialog.isAdded()) {
                    dialog.onShown = { onShown(dialog) }
                    dialog.show(activity.supportFragmentManager, "obscure_screen_dialog")
                } else {
                    // An already added dialog resumes the continuation at once, since its onShown
                    // will not fire again.
                    onShown(dialog)
                }
            }
        }

        delay(500L)

        // Once the state is no longer Locked, dismiss() is called on the dialog and nothing further
        // runs.
        val obscuringDialog = (appLockUi.viewModel.lockState().value as? AppLockViewModel.AppLockState.Locked) ?: run {
            dialogFragment.dismiss()
            return
        }

        if (appLockUi.tryUnlock(activity, dialogFragment, obscuringDialog)) {
            return
        }

        appLockUi.prepareUnlock(obscuringDialog.lockOptions)
        synchronized(appLockUi) {
            appLockUi.scope.launch(
                context = Dispatchers.Main,
                block = AppLockShowCoroutineBody(
                    activity,
                    appLockUi,
                    obscuringDialog,
                    appLockUiReason
                ),
            )
        }
    }
}
