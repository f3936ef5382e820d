/*
 * Adapts a flow of browser control states into a flow of their controls, wrapping each downstream
 * collector so every source value is mapped as it arrives.
 */
package app.contentbinding

import browser.BrowserControlState
import browser.BrowserControls
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BrowserControlFlow(private val source: Flow<BrowserControlState?>) : Flow<BrowserControls?> {
    override suspend fun collect(collector: FlowCollector<BrowserControls?>) {
        source.collect(BrowserControlCollector(collector))
    }

    private class BrowserControlCollector(private val collector: FlowCollector<BrowserControls?>) : FlowCollector<BrowserControlState?> {
        override suspend fun emit(value: BrowserControlState?) {
            // A null state is passed on as null controls rather than dropped.
            val controls = value?.controls
            collector.emit(controls)
        }
    }
}
