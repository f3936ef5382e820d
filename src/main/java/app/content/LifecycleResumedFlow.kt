/*
 * Turns activity lifecycle events from the upstream into a resumed flag: ON_RESUME emits true,
 * ON_PAUSE emits false, and every other event is dropped.
 */
package app.content

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import welbemex.tordelor.activity.ActivityEvent

class LifecycleResumedFlow(
  private val upstream: ModuleActivityFilterFlow
) : Flow<Boolean> {

  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(LifecycleResumedCollector(collector))
  }

  class LifecycleResumedCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<ActivityEvent> {

    override suspend fun emit(value: ActivityEvent) {
      when (value.event) {
        Lifecycle.Event.ON_RESUME -> value.event == Lifecycle.Event.ON_RESUME
        // This branch compares against ON_RESUME, so it always yields false.
        Lifecycle.Event.ON_PAUSE -> value.event == Lifecycle.Event.ON_RESUME
        else -> null
      }?.let { collector.emit(it) }
    }
  }
}
