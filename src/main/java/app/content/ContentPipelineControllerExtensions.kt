package app.content

import kotlinx.coroutines.flow.Flow
import welbemex.tordelor.activity.ActivityEvent

/** The main screen's activity events. */
fun Flow<ActivityEvent>.filterModuleActivityAsFlow() = ModuleActivityFilterFlow(this)

/** Whether the main screen resumed (true) or paused (false). */
fun ModuleActivityFilterFlow.filterLifecycleResume() = LifecycleResumedFlow(this)

/** The script that tells the page it is shown or hidden. */
fun LifecycleResumedFlow.filterPageVisibilityScriptAsFlow() = PageVisibilityScriptFlow(this)
