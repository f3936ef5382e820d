package app.content

import core.ModulePipeline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * The main screen's start of the content initializer: once the screen's toolbar is there, each of
 * the site's answers shows the screen and builds its tabs (InitializeContentLambda).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ContentInitializer(pipeline: ModulePipeline, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    InitializeContentLambda(pipeline.initializer, pipeline.toolbar.filterNotNull().first())()
}
