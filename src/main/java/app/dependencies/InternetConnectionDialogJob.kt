/*
 * Shows a non-cancelable "not connected" dialog while the network status stays disconnected, then
 * dismisses it. run builds the dialog on the activity from the activity monitor, then collects
 * networkStatus until the first status that is not Disconnected. Each Disconnected status calls
 * show, and run stays suspended for the whole time.
 */
package app.dependencies

import android.app.AlertDialog
import app.dialogs.InternetSettingsListener
import welbemex.tordelor.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.takeWhile
import welbemex.tordelor.network.NetworkStatus

    class InternetConnectionDialogJob(
        private val dependencies: EntryPointDependenciesImpl
    ) {
        suspend fun run() {
            val activity = dependencies.getActivityMonitor().getActivity()
            val dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.error_not_connected)
                .setCancelable(false)
                .setMessage(R.string.error_not_connected_detail)
                .setPositiveButton(R.string.common_settings, InternetSettingsListener(activity, 3))
                .setNegativeButton(android.R.string.cancel, CancelListener(activity, 0))
                .create()
            // The dialog is shown for each status the predicate lets through and dismissed once collection ends
            dependencies.networkStatus.takeWhile { it is NetworkStatus.Disconnected }
                .collect(InternetConnectionDialogCollector(dialog))
            // Reached when a status other than Disconnected arrives or networkStatus completes,
            // including when the first status is already connected.
            dialog.dismiss()
        }

        class InternetConnectionDialogCollector(
            private val dialog: AlertDialog
        ) : FlowCollector<NetworkStatus> {
            override suspend fun emit(value: NetworkStatus) {
                dialog.show()
            }
        }
    }
