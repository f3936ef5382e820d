package app.dependencies

import android.content.Context
import api.ContentRepository
import app.content2.ContentRequestState
import app.content2.MultiPipelineManager
import app.content2.RendererPair
import app.content2.NavigationState
import app.content2.SearchState
import app.content2.StateRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import pipeline.PipelineFactory
import pipeline.PipelineRenderer
import pipeline.StackChangeListener
import pipeline.StackContent
import stack.ContentStack
import ui.UiController
import viewmodels.ViewModelRegistry
import webcontent.WebContentStore
import welbemex.tordelor.activity.ActivityLifecycleMonitor
import welbemex.tordelor.application.TordelorApplication
import welbemex.tordelor.logging.LoggerFacade

/**
 * The app's own container: [DependenciesHolder] builds one per process from the application.
 * Each area adds the members its classes need here.
 */
class EntryPointDependenciesImpl(application: TordelorApplication) : EntryPointDependencies {
    @JvmField
    val context2: Context = application.applicationContext

    @JvmField
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val activityMonitor = ActivityLifecycleMonitor(application)
    private val contentRepository = ContentRepository()
    private val stateRepository = StateRepository()
    private val navigationState = NavigationState()
    private val searchState = SearchState()
    private val currentContentRequest = ContentRequestState()
    private val loadingFlow = MutableStateFlow(false)
    private val downloadManager = MutableSharedFlow<Any>()
    private val webContentStore = WebContentStore()
    private val uiController = UiController()
    private val loggerFacade = LoggerFacade()
    private val viewModelStore = ViewModelRegistry()

    /** Builds each tab's stack (named by the tab id), what shows it, and its controller. */
    private val pipelineFactory = PipelineFactory(
        coroutineScope,
        { _, tabId -> ContentStack(tabId) },
        { stack -> PipelineRenderer(stack).let { RendererPair(it, StackContent(it)) } },
        StackChangeListener { controller, top -> controller.onStackChanged(top) }
    )

    /** The content router: the tabs' pipelines and the active one. */
    private val contentRouter = MultiPipelineManager(coroutineScope, pipelineFactory)

    /** The stack content goes to before the tabs are built. */
    private val noTabStack = ContentStack()

    fun getContentRouter(): MultiPipelineManager = contentRouter

    /** The active tab's content stack. */
    fun getContentStack(): ContentStack = contentRouter.activeStack ?: noTabStack

    override fun getActivityMonitor(): ActivityLifecycleMonitor = activityMonitor
    override fun getContentRepository(): ContentRepository = contentRepository
    override fun getStateRepository(): StateRepository = stateRepository
    override fun getNavigationState(): NavigationState = navigationState
    override fun getSearchState(): SearchState = searchState
    override fun getCurrentContentRequest(): ContentRequestState = currentContentRequest
    override fun getLoadingFlow(): MutableStateFlow<Boolean> = loadingFlow
    override fun getDownloadManager(): MutableSharedFlow<*> = downloadManager
    override fun getWebContentStore(): WebContentStore = webContentStore
    override fun getUiController(): UiController = uiController
    override fun getLoggerFacade(): LoggerFacade = loggerFacade
    override fun getViewModelStore(): ViewModelRegistry = viewModelStore

    override fun resetState() {}

    /** Stops the container's running work. */
    override fun stopAll() = coroutineScope.coroutineContext.cancelChildren()
}
