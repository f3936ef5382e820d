package browser

import android.app.Activity
import android.app.Application
import android.os.Bundle
import tabs.TabSession

/** Ends [session] when [activity], which opened the Custom Tab, is destroyed, then removes itself. */
class TabLifecycleCallbacks(private val activity: Activity, private val session: TabSession) :
    Application.ActivityLifecycleCallbacks {
    override fun onActivityDestroyed(activity: Activity) {
        if (activity !== this.activity) return
        session.detach(activity)
        activity.application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
