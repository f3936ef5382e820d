package pipeline

import app.content.ContentHolder
import kotlinx.coroutines.flow.Flow

/** A tab stack's changes: the new top after each push or pop. */
class StackChangeStream(events: Flow<ContentHolder?>) : Flow<ContentHolder?> by events

/** Hands one stack change of [controller]'s tab to the factory's [listener]. */
class StackChangeCoroutine(
    private val factory: PipelineFactory,
    private val controller: PipelineController,
    private val listener: StackChangeListener,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (ContentHolder?) -> Unit {
    override suspend fun invoke(top: ContentHolder?) = listener.onStackChanged(controller, top)
}
