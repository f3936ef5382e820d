package app.content

import androidx.lifecycle.ViewModel
import app.contentbinding.WebViewHolderViewModel
import app.contentbinding.WebViewViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] of the [WebViewViewModel] held by each upstream [ViewModel]. Emits null when the
 * upstream value is not a [WebViewHolderViewModel].
 */
class SessionStateFlow(
    private val upstream: Flow<ViewModel>
) : Flow<WebViewViewModel?> by object : Flow<WebViewViewModel?> {
    override suspend fun collect(collector: FlowCollector<WebViewViewModel?>) {
        // Typed as nullable ViewModel, so it also accepts the non-null upstream values.
        upstream.collect(object : FlowCollector<ViewModel?> {
            override suspend fun emit(value: ViewModel?) {
                // Every upstream value produces an emission, null when it is not a holder.
                collector.emit((value as? WebViewHolderViewModel)?.webViewViewModel)
            }
        })
    }
}
