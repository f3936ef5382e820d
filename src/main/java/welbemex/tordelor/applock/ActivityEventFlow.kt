/*
 * Narrows an untyped upstream flow to resumed lifecycle events. Each collection wraps the
 * downstream collector in a filter that forwards Resumed values and drops everything else, null
 * included.
 */
package welbemex.tordelor.applock

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import welbemex.tordelor.activity.ActivityLifecycleMonitor

class ActivityEventFlow(
    private val upstream: Flow<Any?>
) : Flow<ActivityLifecycleMonitor.Event.Resumed> {
    override suspend fun collect(collector: FlowCollector<ActivityLifecycleMonitor.Event.Resumed>) {
        // Each collect call subscribes to upstream anew, so this flow is as cold as its source.
        upstream.collect(ActivityLifecycleEventCollector(collector))
    }

    // Passes on only the Resumed events
    class ActivityLifecycleEventCollector(
        private val downstream: FlowCollector<ActivityLifecycleMonitor.Event.Resumed>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is ActivityLifecycleMonitor.Event.Resumed) {
                downstream.emit(value)
            }
        }
    }
}
