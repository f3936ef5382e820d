package app.content

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import app.contentbinding.WebViewViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.contentbinding.ContentViewModel
import app.contentbinding.PageListViewModel
import content.ContentRequestErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import androidx.lifecycle.ViewModel
import app.navigation.NavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import welbemex.tordelor.R
import welbemex.tordelor.activity.ActivityLifecycleMonitor
import pipeline.TabPipeline
import requests.ContentRequestViewModelLookup
import toolbar.ToolbarViewModel

/**
 * Controller class for the Content Pipeline engine.
 * It keeps the TabPipelines and runs them for the content view
 * models of the module pages.
 * @param [pipelineState] this is a flow of [PipelineState] objects this
 *    controller observes, so it can update the set of pipelines it runs.
 * @param [tabbedContentViewModel] this is the [PageListViewModel] used
 *    for retrieving the active page selection.
 * @param [viewModelStateProvider] this provides the [ToolbarViewModel].
 * @param [refreshRequests] this is a flow of Unit objects that your application
 *    emits to request a refresh of the currently selected Toolbar module page.
 */
class ContentPipelineController(
    coroutineScope: CoroutineScope,
    pipelineState: Flow<PipelineState>,
    internal val tabbedContentViewModel: PageListViewModel,
    private val viewModelStateProvider: (() -> ToolbarViewModel)?,
    private val refreshRequests: Flow<Unit>,
    @JvmField internal val activityLifecycleMonitor: ActivityLifecycleMonitor,
    private val contentRequestRunner: ContentRequestRunner,
    /** The content router, which [loadContent] hands requests to. */
    private val contentRouter: MultiPipelineManager? = null,
    internal val contentRequestErrorHandler: ContentRequestErrorHandler,
    private val contentRequestViewModelLookup: ContentRequestViewModelLookup
) : FullScreenViewClearer {
    private val pipelineScope = coroutineScope + Dispatchers.Main

    /** Pipelines with their content view models */
    var pipelines: List<PipelineViewModel> = emptyList()

    /**
     * Current set of connected [TabPipeline] objects used to fetch
     * Toolbar page content, starting with no pipelines.
     */
    @JvmField
    val pipelineState: StateFlow<PipelineState> = pipelineState.stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        PipelineState(emptyList(), -1)
    )

    /**
     * Current active pipeline, based on the selected page of
     * PageListViewModel in tabbedContentViewModel property.
     */
    val activePipelineState: StateFlow<ActivePipelineState?> =
        tabbedContentViewModel.selectedPage
            .map { page -> page.activePipeline }
            .asFlow()
            .stateIn(coroutineScope, SharingStarted.Eagerly, null)

    /** The pipeline of [this] page of the tabbed view, when it is one of the pipelines' pages. */
    private val ViewModel?.activePipeline: ActivePipelineState?
        get() = pipelines.firstOrNull { it.contentViewModel === this }?.let { ActivePipelineState(it.pipeline) }

    /** The toolbar view model, as the toolbar updater reads it. */
    @JvmField
    val toolbarProvider = ToolbarProvider(viewModelStateProvider)

    class ToolbarProvider(private val provider: (() -> ToolbarViewModel)?) {
        fun getCurrent(): ToolbarViewModel? = provider?.invoke()
    }

    /** Signals to the tabbed view when its pages are replaced. */
    val refreshSignals = RefreshSignals()

    /** The loading of the current set of pipelines, with their collectors. */
    private var pipelinesLoading: Job? = null

    /** Runs [load] for a new set of pipelines at once; the set before stops loading and collecting. */
    internal fun replacePipelines(load: suspend CoroutineScope.() -> Unit) {
        pipelinesLoading?.cancel()
        pipelinesLoading = pipelineScope.launch(block = load)
    }

    class RefreshSignals {
        val events = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 1)
    }

    /**
     * Flow with signals for clearing and/or updating the Toolbar operations
     * displayed in the app toolbar, driven by the activity and lifecycle
     * events of the [ActivityLifecycleMonitor].
     */
    val toolbarState =
        activityLifecycleMonitor.activityAndLifecycleEvent
            .filterModuleActivityAsFlow()
            .filterLifecycleResume()
            .filterPageVisibilityScriptAsFlow()

    /** The web page the selected page of the tabbed view shows now. */
    @Suppress("UNCHECKED_CAST")
    val webContent = WebContent(
        tabbedContentViewModel.selectedPage.switchMap(CurrentWebContentSelector.INSTANCE as (ViewModel) -> LiveData<WebViewViewModel?>)
    )

    init {
        // Observed for as long as the controller runs, so its value stays current.
        webContent.liveData.asFlow().launchIn(pipelineScope)
        // pageshow and pagehide go to the page shown when the main screen resumes or pauses.
        toolbarState.onEach { script -> webContent.liveData.value?.evaluate(script) }.launchIn(pipelineScope)
        // A refresh request loads the active tab's page again.
        refreshRequests.onEach { contentRouter?.activePipeline?.let { MultiPipelineManager.refresh(it, false) } }.launchIn(pipelineScope)
        // The toolbar takes the title of the page shown, also when another tab's page comes to be
        // shown: the title the page reported, else the one it came with.
        webContent.liveData.asFlow().onEach { page -> (page?.title?.value ?: page?.site?.title)?.let { updateToolbar(it) } }
            .launchIn(pipelineScope)
    }

    /**
     * isLoadingContent is a constructor property, so it is part of equals and hashCode, and
     * changing it changes how two instances compare.
     */
    data class PipelineViewModel(
        val pipeline: TabPipeline,
        val contentViewModel: ContentViewModel,
        var isLoadingContent: Boolean = false
    )

    /** The pipeline the content request continuation keeps across its suspension points. */
    interface Pipeline

    companion object {
        /** [runPipeline] in the called form of its continuation. */
        @JvmStatic
        suspend fun handleContentRequest(controller: ContentPipelineController, pipeline: PipelineViewModel, request: ContentHolder) =
            controller.runPipeline(request, pipeline)
    }

    /**
     * Runs a pipeline's content request; errors are passed to the error handler.
     */
    suspend fun runPipeline(request: ContentHolder, pipeline: PipelineViewModel) {
        val contentRequestPipeline = pipeline.pipeline
        val contentViewModel = pipeline.contentViewModel

        // The lookup sits outside the try, so a failure here reaches the caller instead of the
        // error handler and leaves isLoadingContent unchanged.
        val requestId = contentRequestViewModelLookup.lookup(request)
        try {
            // Set inside the try so the finally block resets it however the run ends.
            pipeline.isLoadingContent = true
            // The callbacks are passed as function references, so the runner reads the active
            // pipeline, the container and the toolbar when it calls them, not when the run starts.
            contentRequestRunner.run(
                requestId,
                contentViewModel,
                contentRequestPipeline,
                this::isActivePipeline,
                this::getFullScreenViewContainer,
                this::updateToolbar
            )
        } catch (e: Throwable) {
            // The handler runs in a new coroutine in the request's scope, so runPipeline returns
            // without waiting for it.
            requestId.scope.launch { contentRequestErrorHandler.handle(e) }
        } finally {
            pipeline.isLoadingContent = false
        }
    }

    /** Loads [request] into tab [index], which becomes the active tab when [setActive]. */
    fun loadContent(index: Int, request: ContentHolder, setActive: Boolean) {
        val contentRequest = (request as? WebContentRequest)?.request ?: request as? ContentRequest ?: return
        contentRouter?.submitAtTab(index, contentRequest, setActive)
    }

    /** Whether [pipeline] is the pipeline of the selected page */
    private fun isActivePipeline(pipeline: TabPipeline): Boolean =
        activePipelineState.value?.pipeline == pipeline

    /** The custom view container of the current activity, if there is one */
    private fun getFullScreenViewContainer(): ViewGroup? =
        activityLifecycleMonitor.currentActivity
            ?.findViewById(R.id.screen_view_model_custom_view)

    /** Shows [title] in the app toolbar */
    private suspend fun updateToolbar(title: String) {
        // The title is set on the main thread, and nothing happens when no provider was given.
        withContext(Dispatchers.Main) {
            viewModelStateProvider?.invoke()?.setTitle(title)
        }
        // The back arrow follows the stack of the active tab's answer.
        suspendCoroutineUninterceptedOrReturn<Unit> {
            ToolbarTitleUpdater(2, this, ContentPipelineController::class.java, "updateToolbar", "updateToolbar(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0)
                .invoke(title, it)
        }
    }

    /**
     * Removes the current full-screen view, if there is one: clears the custom
     * view container of the current activity and hides it.
     * Returns boolean to indicate if view was cleared
     */
    override fun clearFullScreenView(): Boolean =
        activityLifecycleMonitor.currentActivity
            ?.findViewById<ViewGroup>(R.id.screen_view_model_custom_view)
            ?.takeIf { it.childCount > 0 }
            ?.apply {
                // An empty container, or no current activity, is left untouched and makes this
                // return false.
                removeAllViews() // Perform the removal
                // GONE also removes the hidden container from layout.
                visibility = View.GONE // Update visibility
            } != null // Return whether the view was cleared
}
