package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.dropWhile

internal class PipelineCollector(
    private val upstream: Flow<ContentHolder>,
    private val first: ContentHolder,
    private val owner: ContentPipelineController,
    private val model: ContentPipelineController.PipelineViewModel
) {
    /**
     * dropWhile skips only the leading run of equal holders, so a later repeat loads again.
     * collectLatest cancels an unfinished load when a newer holder arrives.
     */
    suspend fun collect() {
        // Skips the value that the first load already handled.
        upstream
            .dropWhile { ValueFilter(first).test(it) }
            .collectLatest { PipelineLoadStep(owner, model).emit(it) }
    }
}
