/*
 * Filters an upstream flow of activity events, passing on in order only those whose activity class
 * has the module activity's fully qualified name; each collection starts its own upstream
 * collection.
 */
package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import welbemex.tordelor.activity.ActivityEvent

/**
 * [Flow] of [ActivityEvent] that only emits when [ActivityEvent.activityClass] is equal to
 * [ModuleActivity]
 */
class ModuleActivityFilterFlow(
    private val upstream: Flow<ActivityEvent>
) : Flow<ActivityEvent> by object : Flow<ActivityEvent> {
    override suspend fun collect(collector: FlowCollector<ActivityEvent>) {
        upstream.collect(object : FlowCollector<ActivityEvent> {
            override suspend fun emit(value: ActivityEvent) {
                // Matching is done on the class name string, not a class reference.
                if (value.activityClass.name == "welbemex.tordelor.activity.ModuleActivity") {
                    collector.emit(value)
                }
            }
        })
    }
}
