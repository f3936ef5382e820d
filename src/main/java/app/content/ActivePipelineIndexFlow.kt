/*
 * Emits the active pipeline index of each upstream PipelineState, one Int per upstream value.
 */
package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class  ActivePipelineIndexFlow(
    private val upstream: Flow<PipelineState?>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { value ->
            collector.emit(
                value!!.activePipelineIndex
            )
        }
    }

}
