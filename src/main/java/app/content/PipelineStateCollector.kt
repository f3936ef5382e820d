package app.content

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy

class PipelineStateCollector(
    private val controller: ContentPipelineController,
) {


    suspend operator fun invoke() {
        // Only a change in pipelines triggers an update. The updater loads each new set in the
        // controller's scope, in place of the set before, so the next state is handled at once.
        controller.pipelineState.distinctUntilChangedBy { it.pipelines }.collect { state ->
            coroutineScope {
                PipelineUpdater(controller,state).invoke()
            }
        }
    }

}
