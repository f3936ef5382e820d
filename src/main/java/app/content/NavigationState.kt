package app.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import resources.ResourceProvider
import welbemex.tordelor.network.NetworkStatus

/** The screen's navigation and connectivity state, bound to the connectivity snackbar. */
class NavigationState(
    networkStatus: Flow<NetworkStatus>,
    resourceProvider: ResourceProvider,
    scope: CoroutineScope
) : ViewModel() {
    /** The offline banner the connectivity snackbar shows. */
    @JvmField
    val offlineContent = OfflineContentViewModel(networkStatus, resourceProvider, scope)

    /** False while the device is offline (the connectivity snackbar shows), true once it is online. */
    val toolbarVisibleLiveData: LiveData<Boolean> = offlineContent.contentState.map { it != true }
}
