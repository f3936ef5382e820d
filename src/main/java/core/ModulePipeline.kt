package core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import api.AuthEvent
import api.HelloResponse
import api.SessionEvent
import app.content.ActivePipelineIndexSelector
import app.content.ContentInitializer
import app.content.ContentPipelineController
import app.content.PipelineState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import welbemex.tordelor.activity.ActivityEvent
import api.ApiResponse
import app.content.ModalDialogCloser
import model.SiteState
import site.SiteRequest
import toolbar.ToolbarNavigationAction
import toolbar.ToolbarViewModel
import url.KgoUrl
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The content pipeline as the main screen wires it, once per process ([started] is the content
 * initializer's flag, so the pipeline is wired once however it is started): the site's answers
 * build the tabs ([initializer]), each tab's pages load ([controller]), and the toolbar follows
 * the active page.
 */
class ModulePipeline(
    @JvmField val initializer: ContentInitializer,
    @JvmField val controller: ContentPipelineController,
    /** Whether the toolbar is dark. */
    @JvmField val isDarkFlow: Flow<Boolean>,
    /** The URL of the active tab's page. */
    pageUrls: Flow<KgoUrl?>
) {
    @JvmField
    val started: AtomicBoolean = initializer.initialized

    @JvmField
    val scope: CoroutineScope = initializer.coroutineScope

    @JvmField
    val synchronizer = Synchronizer(initializer, controller)

    @JvmField
    val api = Api(initializer)

    /** The active tab's pipeline. */
    @JvmField
    val currentContent: Flow<*> = controller.activePipelineState

    @JvmField
    val navigator = Navigator(pageUrls.asLiveData())

    @JvmField
    val menu = Menu(initializer.navigationMenuViewModel.navigationAction)

    /**
     * The lifecycle events of the app's activities, from the latest one: the main screen wires the
     * pipeline after its own first events.
     */
    @JvmField
    val eventBus = EventBus(controller.activityLifecycleMonitor.latestEvent.filterNotNull())

    /** The user's settings; the app keeps none that the toolbar shows. */
    @JvmField
    val userSettings: Flow<Unit> = flow { emit(Unit) }

    /** The toolbar the screen shows; the main screen sets it once it has made it. */
    @JvmField
    val toolbar = MutableStateFlow<ToolbarViewModel?>(null)

    /**
     * Keeps the content pipeline controller's pipelines in step with the tabs: [source] and
     * [events] are the tabs' states, [store] the tab the bottom navigation selects, [updates] the
     * page state changes that make the other tabs load again, [pendingWork] the site requests that
     * close the modal content.
     */
    class Synchronizer(@JvmField val initializer: ContentInitializer, @JvmField val controller: ContentPipelineController) {
        @JvmField
        val scope: CoroutineScope = initializer.coroutineScope

        @JvmField
        val source: StateFlow<PipelineState> = initializer.tabManager.pipelineStateFlow

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val events: Flow<PipelineState> = initializer.tabManager.pipelineStateFlow.distinctUntilChangedBy(ActivePipelineIndexSelector.INSTANCE as (PipelineState) -> Any?)

        @JvmField
        val pendingWork: Flow<Unit> = flow { ModalDialogCloser(initializer).run() }

        @JvmField
        val store = Store(initializer.contentTabBottomNavigationViewModel.selectedIndex)

        @JvmField
        val updates: Flow<String> = initializer.apiSequencer.pageStateChangeFlow
    }

    class Store(@JvmField val liveState: LiveData<Int?>)

    /** The site's answers, sessions and logins. */
    class Api(initializer: ContentInitializer) {
        private val sequencer = initializer.apiSequencer

        @JvmField
        val session: StateFlow<SessionEvent?> = sequencer.session

        @JvmField
        val authEvents: Flow<AuthEvent> = sequencer.authEvents

        @JvmField
        val siteState: StateFlow<SiteState> = sequencer.siteState

        /** The user's latest site request; null until the first. */
        @JvmField
        val userState: StateFlow<SiteRequest?> =
            initializer.siteRequestRepository.siteRequests.stateIn(initializer.coroutineScope, SharingStarted.Eagerly, null)

        @JvmField
        val configState: StateFlow<ApiResponse?> = sequencer.configState

        @JvmField
        val moduleState: StateFlow<HelloResponse?> = sequencer.contentFlow
    }

    class Navigator(@JvmField val pageUrls: LiveData<KgoUrl?>)

    class Menu(@JvmField val navigationMenuAction: MediatorLiveData<ToolbarNavigationAction>)

    class EventBus(@JvmField val events: Flow<ActivityEvent>)
}
