package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class PipelineLoader(
    private val pipelines: List<ContentPipelineController.PipelineViewModel>,
    private val owner: ContentPipelineController
) {
    suspend fun load(scope: CoroutineScope) {
        // Each first() suspends in turn, so a source that never emits holds up every later
        // pipeline.
        val firstLoads = pipelines.mapIndexed { index, model ->
            val first = model.pipeline.source.content.first()
            val job = scope.async { owner.runPipeline(first, model) }
            // The first pipeline finishes loading before the others are started.
            if (index == 0) {
                job.await()
            }
            FirstLoadTask(first, job)
        }

        // Collectors start only after every first value has been taken.
        pipelines.forEachIndexed { i, model ->
            val upstream = model.pipeline.source.content
            val firstHolder = firstLoads[i].holder
            scope.launch {
                PipelineCollector(upstream, firstHolder, firstLoads[i].job, owner, model).collect()
            }
        }

        // Returns once all first loads finish; the collectors keep running in scope.
        // joinAll, as a first load that a collector cancelled must not cancel the collectors.
        firstLoads.map { it.job }.joinAll()
    }
}
