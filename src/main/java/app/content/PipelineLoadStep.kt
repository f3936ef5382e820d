/*
 * Adapts the controller's runPipeline into a flow collector, loading each emitted holder into one
 * model.
 */
package app.content

import kotlinx.coroutines.flow.FlowCollector

internal class PipelineLoadStep(
    private val owner: ContentPipelineController,
    private val model: ContentPipelineController.PipelineViewModel
) : FlowCollector<ContentHolder> {
    override suspend fun emit(value: ContentHolder) {
        owner.runPipeline(value, model)
    }
}
