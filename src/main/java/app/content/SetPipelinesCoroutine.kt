package app.content

import kotlinx.coroutines.CoroutineScope
import pipeline.TabPipeline
import kotlin.coroutines.Continuation

/** Hands the manager its new tab pipelines, tab [activeIndex] active. */
class SetPipelinesCoroutine(
    private val manager: MultiPipelineManager,
    private val pipelines: List<TabPipeline>,
    private val activeIndex: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = manager.setPipelines(pipelines, activeIndex)
}

/** Loads every tab again from its root page (after a logout, or a login without a redirect). */
class RefreshAllCoroutine(
    private val manager: MultiPipelineManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        manager.pipelineStateFlow.value.pipelines.forEach { MultiPipelineManager.refresh(it, true) }
}
