package app.content2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toolbar.ToolbarViewModel
import api.AuthEvent

/**
 * Wires the content initializer once: the site's answers build the tabs, session and auth events
 * are applied, the tab bar and the active pipeline follow each other, and the toolbar's back arrow
 * follows the active tab's stack.
 */
@Suppress("UNCHECKED_CAST")
fun ContentInitializer.initialize(toolbar: ToolbarViewModel) {
    val scope = coroutineScope
    apiSequencer.session.filterNotNull()
        .onEach(InitializeSessionCoroutine(this, null) as suspend (Any) -> Unit).launchIn(scope)
    // A URL left by a login belongs to the site it was made on.
    siteRequestRepository.updates.onEach(ContentInitializerReset(this, null) as suspend (Any) -> Unit).launchIn(scope)
    apiSequencer.authEvents.onEach(ContentInitializerLoginHandler(this, null) as suspend (AuthEvent) -> Unit).launchIn(scope)
    apiSequencer.authEvents.onEach { event ->
        (ContentLoggingAction(this, null) as suspend (AuthEvent, String?) -> Unit)(event, event.redirectUrl)
    }.launchIn(scope)
    scope.launch { InitializeContentLambda(this@initialize, toolbar)() }
    apiSequencer.moduleState.filterNotNull().onEach { AuthCancellationMonitorJob(this)(it) }.launchIn(scope)
    scope.launch { InitializeFlowCollector(this@initialize).run() }
    tabManager.state.distinctUntilChangedBy { PipelinesSelector.INSTANCE(it) }
        .onEach(BuildTabsCoroutine(this, null) as suspend (PipelineState) -> Unit).launchIn(scope)
    tabManager.state.distinctUntilChangedBy { ContentBodySelector.INSTANCE(it) }
        .onEach(ContentInitializerStep(this, null) as suspend (PipelineState) -> Unit).launchIn(scope)
    scope.launch { CountObserver(this@initialize).run() }
    // A tap on a tab: the tab switch, or the scroll of its web page to the top.
    scope.launch { InitializeContentCoroutine(this@initialize)() }
    // A page that reports a change of its state makes the other tabs load again.
    apiSequencer.pageStateChangeFlow.onEach {
        tabManager.scope.launch(block = RefreshInactiveTabsCoroutine(tabManager, null) as suspend CoroutineScope.() -> Unit)
    }.launchIn(scope)
    scope.launch { DisableNavWhileAuthenticating(this@initialize)() }
    activeStackSizes().onEach {
        val stack = tabManager.activeStack ?: return@onEach
        withContext(Dispatchers.Main, ToolbarUpdateCoroutine(toolbar, stack, null) as suspend CoroutineScope.() -> Unit)
    }.launchIn(scope)
}

/** The size of the active tab's stack, following tab switches. */
fun ContentInitializer.activeStackSizes(): Flow<Int> =
    channelFlow { ToolbarStackSizeCollector(this@activeStackSizes).collect(this) }

/** Builds the tabs of [tabs], a list of [ContentTab]s (see [ContentInitializer.setTabs]). */
@Suppress("UNCHECKED_CAST")
suspend fun ContentInitializer.startPipelines(tabs: List<*>) = setTabs(tabs as List<ContentTab>)

/** A one-tab list for [url] (see [ContentInitializer.createUrlList]). */
@Suppress("UNCHECKED_CAST")
fun ContentInitializer.createUrlList(url: String?): List<ContentTab> = ContentInitializer.createUrlList(url) as List<ContentTab>

/** The watch for a login the user backs out of: the job that session events cancel. */
var ContentInitializer.activeSessionJob: Job?
    get() = pendingCoroutine
    set(value) {
        pendingCoroutine = value
    }

/** The active tab's index. */
val PipelineState.activeIndex: Int
    get() = activePipelineIndex
