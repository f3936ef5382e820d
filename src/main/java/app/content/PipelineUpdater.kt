/*
 * Replaces the controller's pipelines with those of a PipelineState. It resets navigation, builds
 * fresh view models, starts their loading and shows them as tabs.
 */
package app.content

import app.contentbinding.ContentViewModel
import app.navigation.NavigationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PipelineUpdater(
    private val owner: ContentPipelineController,
    private val state: PipelineState
) {
    /** Publishes the pages of the state's pipelines and loads them, in place of the set before. */
    operator fun invoke() = owner.replacePipelines { update(this) }

    suspend fun update(scope: CoroutineScope) {
        owner.refreshSignals.events.emit(NavigationEvent.Reset)
        // Each state pipeline gets a new ContentViewModel, so its page starts empty.
        val uiModels = state.pipelines.map {
            ContentPipelineController.PipelineViewModel(it, ContentViewModel())
        }
        owner.pipelines = uiModels
        // Loading runs in its own coroutine, so update returns without waiting for any first load.
        scope.launch {
            PipelineLoader(uiModels, owner).load(this)
        }

        val contentModels = uiModels.map { it.contentViewModel }
        val tabs = owner.tabbedContentViewModel
        // Pages follow the order of state.pipelines.
        tabs.pages.value = contentModels
        tabs.selectedIndex.value = 0
        tabs.selectedIndex.value = state.activePipelineIndex
    }
}
