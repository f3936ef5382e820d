package welbemex.tordelor.applock

import welbemex.tordelor.activity.ActivityLifecycleMonitor

/**
 * Collection runs the upstream through the filtering collector, so downstream is typed to Resumed.
 */
class ActivityEventFlow(
    private val upstream: ea.f_2<Any?>
) : ea.f_2<ActivityLifecycleMonitor.Event.Resumed> {
    override suspend fun c(collector: ea.g_2<ActivityLifecycleMonitor.Event.Resumed>) {
        upstream.c(ActivityLifecycleEventCollector(collector))
    }

    // Passes on only the Resumed events
    class ActivityLifecycleEventCollector(
        private val downstream: ea.g_2<ActivityLifecycleMonitor.Event.Resumed>
    ) : ea.g_2<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is ActivityLifecycleMonitor.Event.Resumed) {
                downstream.emit(value)
            }
        }
    }
}
