package app.content

import androidx.lifecycle.LiveDataScope
import kotlin.coroutines.Continuation
import welbemex.tordelor.network.NetworkStatus

/** The offline banner's content state: true while the device is offline, so the app shows offline content. */
class OfflineLiveDataCoroutine(
    private val viewModel: OfflineContentViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (LiveDataScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Boolean>) {
        viewModel.networkStatus.collect { scope.emit(it is NetworkStatus.Disconnected) }
    }
}
