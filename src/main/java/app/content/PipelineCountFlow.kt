/*
 * Turns a stream of pipeline states into their pipeline counts, one count per upstream value; a
 * null state throws.
 */
package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PipelineCountFlow(
    private val upstream: Flow<PipelineState?>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { value ->
            collector.emit(
                value!!.pipelines.size
            )
        }
    }

}
