package pipeline

import kotlinx.coroutines.CoroutineScope
import stack.ContentStack
import url.KgoUrl
import app.content.RendererPair

/**
 * Builds the parts of a tab's pipeline: its stack (by tab id), what shows the stack and the
 * controller. The stack changes of every tab are followed in [scope] and handed to [listener].
 */
class PipelineFactory(
    @JvmField val scope: CoroutineScope,
    @JvmField val createStack: (Boolean, String) -> ContentStack,
    @JvmField val createRenderer: (ContentStack) -> RendererPair,
    @JvmField val listener: StackChangeListener
) {
    fun createController(renderer: PipelineRenderer, rootUrl: KgoUrl): PipelineController =
        PipelineController(renderer, rootUrl)
}

/** What a tab does when its stack changes. */
fun interface StackChangeListener {
    fun onStackChanged(controller: PipelineController, top: app.content.ContentHolder?)
}
