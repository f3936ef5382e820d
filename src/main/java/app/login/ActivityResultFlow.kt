package app.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import welbemex.tordelor.activity.ActivityResult

/** The activity results among [upstream]'s values. */
class ActivityResultFlow(upstream: Flow<*>) : Flow<ActivityResult> by upstream.filterIsInstance()
