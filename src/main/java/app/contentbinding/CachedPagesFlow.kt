/*
 * Narrows a stream of cached page updates to those for one view model's site, wrapping each
 * collector so it emits only when the site URLs match.
 */
package app.contentbinding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import page.CachedPageUpdate

class CachedPagesFlow(private val source: Flow<CachedPageUpdate>, private val viewModel: WebViewViewModel) : Flow<CachedPageUpdate> {
    override suspend fun collect(collector: FlowCollector<CachedPageUpdate>) {
        source.collect(CachedPagesCollector(collector, viewModel))
    }

    // Passes on only the updates that belong to the view model's site.
    private class CachedPagesCollector(private val collector: FlowCollector<CachedPageUpdate>, private val viewModel: WebViewViewModel) : FlowCollector<CachedPageUpdate> {
        override suspend fun emit(value: CachedPageUpdate) {
            // Compares site URLs, not Site objects, and reads viewModel.site again on every
            // update; an update for any other URL is dropped without notice.
            if (value.site.url == viewModel.site.url) {
                collector.emit(value)
            }
        }
    }
}
