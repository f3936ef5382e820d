package pipeline

import app.content.PipelineState
import contentresponse.ContentResponse

object PipelineStates {
    /** The latest answer of the active tab, or null. */
    @JvmStatic
    fun currentResponse(state: PipelineState): ContentResponse? =
        state.pipelines.getOrNull(state.activePipelineIndex)?.response?.value
}
