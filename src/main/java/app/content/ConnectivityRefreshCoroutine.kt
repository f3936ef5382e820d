package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import welbemex.tordelor.network.NetworkStatus

/**
 * A tap on the offline banner: shows the busy box until the device is connected again, then asks
 * for the content again on the banner's event channel.
 */
class ConnectivityRefreshCoroutine(
    private val viewModel: OfflineContentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.offlineState.value = true
        viewModel.networkStatus.first(ConnectivityAwaitCoroutine(2, null) as suspend (NetworkStatus) -> Boolean)
        viewModel.eventChannel.emit(Unit)
        viewModel.offlineState.value = false
    }
}
