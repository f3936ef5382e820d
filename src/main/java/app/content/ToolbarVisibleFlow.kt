/*
 * Maps a stream of toolbar statuses to visibility flags: a null status counts as visible,
 * otherwise the status's own visible flag is used.
 */
package app.content

import api.ToolbarStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ToolbarVisibleFlow(
    private val upstream: Flow<ToolbarStatus?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { value ->
            collector.emit(
                value == null || value.visible
            )
        }
    }

}
