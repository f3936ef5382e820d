/*
 * Finds the state's pipeline and forwards its stack sizes into a producer channel.
 */
package app.content

import util.ContentRequestUtils
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

internal class StackSizeLookup(
    private val flow: ProducerScope<Int>
) : FlowCollector<PipelineState> {
    override suspend fun emit(value: PipelineState) {
        // A missing pipeline, stack or size flow returns at once, sending nothing for this state.
        val pipeline = ContentRequestUtils.findPipeline(value) ?: return
        val stack = pipeline.stack ?: return
        val sizeFlow = stack.sizeFlow ?: return
        sizeFlow.collectLatest { StackSizeEmitter(flow).emit(it) }
    }
}
