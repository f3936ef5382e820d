package core

import app.content.BuildTabsCoroutine
import app.content.BottomNavSelectionSync
import app.content.PipelineStateCollector
import app.content.PipelineState
import app.content.PipelinesSelector
import app.content.RefreshInactiveTabsCoroutine
import app.content.UpdateActiveIndexCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The content pipeline controller's pipelines follow the tabs' pipelines. */
class SynchronizerStartJob(
    private val synchronizer: ModulePipeline.Synchronizer,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PipelineStateCollector(synchronizer.controller)()
}

/** The tabs' states, each new set of pipelines once. */
@Suppress("UNCHECKED_CAST")
class SynchronizerSourceFlow(source: Flow<PipelineState>) :
    Flow<PipelineState> by source.distinctUntilChangedBy(PipelinesSelector.INSTANCE as (PipelineState) -> Any?)

/** Builds the bottom navigation's tabs from a new set of pipelines. */
@Suppress("UNCHECKED_CAST")
class SynchronizerSourceAction(
    private val synchronizer: ModulePipeline.Synchronizer,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (PipelineState) -> Unit {
    override suspend fun invoke(state: PipelineState) =
        (BuildTabsCoroutine(synchronizer.initializer, null) as suspend (PipelineState) -> Unit)(state)
}

/** Shows the active tab's content when the tabs' content changes. */
@Suppress("UNCHECKED_CAST")
class SynchronizerEventAction(
    private val synchronizer: ModulePipeline.Synchronizer,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (PipelineState) -> Unit {
    override suspend fun invoke(state: PipelineState) =
        (BottomNavSelectionSync(synchronizer.initializer, null) as suspend (PipelineState) -> Unit)(state)
}

/** Makes the tab that the bottom navigation selects the active one, without showing it again. */
class SynchronizerStoreAction(
    private val synchronizer: ModulePipeline.Synchronizer,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (Int?) -> Unit {
    override suspend fun invoke(index: Int?) {
        index ?: return
        val tabs = synchronizer.initializer.tabManager
        // In the tabs' own scope, so a newer selection does not cancel this one.
        tabs.scope.launch { UpdateActiveIndexCoroutine(tabs, index, false).invoke() }
    }
}

/** A page that reports a change of its state makes the other tabs load again. */
@Suppress("UNCHECKED_CAST")
class SynchronizerUpdateAction(
    private val synchronizer: ModulePipeline.Synchronizer,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (String) -> Unit {
    override suspend fun invoke(url: String) {
        val tabs = synchronizer.initializer.tabManager
        tabs.scope.launch(block = RefreshInactiveTabsCoroutine(tabs, null) as suspend CoroutineScope.() -> Unit)
    }
}
