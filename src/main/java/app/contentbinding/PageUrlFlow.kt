/*
 * Turns the site-filtered cached page updates into the URLs of their pages, emitting one URL for
 * each update that passes the filter.
 */
package app.contentbinding

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import page.CachedPageUpdate

class PageUrlFlow(private val source: CachedPagesFlow) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PageUrlCollector(collector))
    }

    private class PageUrlCollector(private val collector: FlowCollector<String>) : FlowCollector<CachedPageUpdate> {
        override suspend fun emit(value: CachedPageUpdate) {
            // Every passing update emits, even when its page URL repeats the previous one.
            val content = value.page
            collector.emit(content.url)
        }
    }
}
