package app.content

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Makes tab [newIndex] the active pipeline of [manager]. Kotlin callers run it with [invoke];
 * Java callers and `launch` take it as a launch block. [setAsActive] is true when the tab was
 * picked from the tab bar itself, including the tab already shown.
 */
class UpdateActiveIndexCoroutine(
    private val manager: MultiPipelineManager,
    private val newIndex: Int,
    private val setAsActive: Boolean
) : suspend (CoroutineScope) -> Unit {
    constructor(
        manager: MultiPipelineManager,
        newIndex: Int,
        setAsActive: Boolean,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : this(manager, newIndex, setAsActive)

    suspend operator fun invoke() = manager.updateActiveIndex(newIndex)

    override suspend fun invoke(scope: CoroutineScope) = invoke()
}

