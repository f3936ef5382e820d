package app.dependencies

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import welbemex.tordelor.activity.ActivityLifecycleMonitor
import welbemex.tordelor.application.TordelorApplication

/**
 * The app's own container: [DependenciesHolder] builds one per process from the application.
 * Each area adds the members its classes need here; the members of [EntryPointDependencies] whose
 * types are still missing keep this class on the build's staging list until they exist.
 */
class EntryPointDependenciesImpl(application: TordelorApplication) : EntryPointDependencies {
    @JvmField
    val context2: Context = application.applicationContext

    @JvmField
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val activityMonitor = ActivityLifecycleMonitor(application)

    override fun getActivityMonitor(): ActivityLifecycleMonitor = activityMonitor
}
