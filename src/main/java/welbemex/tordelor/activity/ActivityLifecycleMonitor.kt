package welbemex.tordelor.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** Follows the app's activities: the one in front and the lifecycle events of each. */
class ActivityLifecycleMonitor(application: Application) : Application.ActivityLifecycleCallbacks {
    private val resumed = MutableStateFlow<AppCompatActivity?>(null)
    private val events = MutableSharedFlow<ActivityEvent>(extraBufferCapacity = 64)

    /** The activity in front, or null while none is resumed. */
    val currentActivity: AppCompatActivity?
        get() = resumed.value

    val activityAndLifecycleEvent: SharedFlow<ActivityEvent> = events.asSharedFlow()

    /** The latest lifecycle event of any activity, for those who follow from where things stand; null before the first. */
    val latestEvent = MutableStateFlow<ActivityEvent?>(null)

    /** The activity in front went away or came back, as the app lock follows it. */
    sealed class Event {
        object Paused : Event()
        object Resumed : Event()
    }

    private val frontEvents = MutableSharedFlow<Event>(extraBufferCapacity = 64)

    /** [Event]s in the order they happen. */
    val frontChanges: SharedFlow<Event> = frontEvents.asSharedFlow()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    /** The activity in front, waiting for one to resume if none is. */
    suspend fun getActivity(): AppCompatActivity = resumed.filterNotNull().first()

    private fun publish(activity: Activity, event: Lifecycle.Event) {
        val activityEvent = ActivityEvent(activity.javaClass, event)
        latestEvent.value = activityEvent
        events.tryEmit(activityEvent)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
        publish(activity, Lifecycle.Event.ON_CREATE)

    override fun onActivityStarted(activity: Activity) = publish(activity, Lifecycle.Event.ON_START)

    override fun onActivityResumed(activity: Activity) {
        if (activity is AppCompatActivity) resumed.value = activity
        publish(activity, Lifecycle.Event.ON_RESUME)
        frontEvents.tryEmit(Event.Resumed)
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed.value === activity) resumed.value = null
        publish(activity, Lifecycle.Event.ON_PAUSE)
        frontEvents.tryEmit(Event.Paused)
    }

    override fun onActivityStopped(activity: Activity) = publish(activity, Lifecycle.Event.ON_STOP)

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = publish(activity, Lifecycle.Event.ON_DESTROY)
}
