/*
 * Feeds a producer the stack sizes for the latest pipeline state, cancelling the previous state's
 * size collection when the state changes.
 */
package app.content

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest

internal class ToolbarStackSizeCollector(
    private val owner: ContentInitializer
) {
    suspend fun collect(flow: ProducerScope<Int>) {
        owner.tabManager.pipelineStateFlow.collectLatest { StackSizeLookup(flow).emit(it) }
    }
}
