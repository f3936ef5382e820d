/*
 * Checks that the lifecycle monitor follows the activity in front: `getActivity` suspends until an
 * activity resumes, `currentActivity` is cleared on pause, and the event flow emits create, start,
 * resume and pause in that order.
 */
package welbemex.tordelor.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityLifecycleMonitorTest {
    @Test
    fun followsTheActivityInFront() = runBlocking {
        val monitor = ActivityLifecycleMonitor(RuntimeEnvironment.getApplication())
        val events = mutableListOf<ActivityEvent>()
        // Started undispatched, so `getActivity` runs to its first suspension at once and is
        // already waiting before any activity exists; a plain `async` would not run until
        // `runBlocking` next suspends.
        val waiting = async(start = CoroutineStart.UNDISPATCHED) { monitor.getActivity() }
        val collecting = launchCollect(monitor, events)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        assertSame(controller.get(), monitor.currentActivity)
        assertSame(controller.get(), waiting.await())
        controller.pause()
        assertNull(monitor.currentActivity)
        // Gives the collector a turn to take any event still queued before it is cancelled.
        yield()
        collecting.cancel()
        assertEquals(
            listOf(Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_START, Lifecycle.Event.ON_RESUME, Lifecycle.Event.ON_PAUSE),
            events.map { it.event }
        )
    }

    /**
     * Also undispatched, so the collector subscribes before the activity is built and misses no
     * event.
     */
    private fun CoroutineScope.launchCollect(monitor: ActivityLifecycleMonitor, into: MutableList<ActivityEvent>) =
        launch(start = CoroutineStart.UNDISPATCHED) { monitor.activityAndLifecycleEvent.collect { into.add(it) } }
}
