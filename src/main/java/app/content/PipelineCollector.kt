package app.content

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onEach

internal class PipelineCollector(
    private val upstream: Flow<ContentHolder>,
    private val first: ContentHolder,
    private val firstLoad: Job,
    private val owner: ContentPipelineController,
    private val model: ContentPipelineController.PipelineViewModel
) {
    /**
     * dropWhile skips only the leading run of equal holders, so a later repeat loads again.
     * collectLatest cancels an unfinished load when a newer holder arrives.
     * A newer holder also cancels the first load, which runs outside collectLatest, so that it
     * can't show its page over the newer one.
     */
    suspend fun collect() {
        // Skips the value that the first load already handled.
        upstream
            .dropWhile { ValueFilter(first).test(it) }
            .onEach { firstLoad.cancel() }
            .collectLatest { PipelineLoadStep(owner, model).emit(it) }
    }
}
