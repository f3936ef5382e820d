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
import api.ApiSequencer
import app.content2.ContentInitializer
import app.content2.ContentPipelineController
import app.content2.ContentRequestRunner
import app.content2.Multi2InitCoroutine
import app.content2.initialize
import app.contentbinding.NavigationMenuViewModel
import app.contentbinding.PageListViewModel
import app.contentbinding.ScreenViewModel
import biometrics.BiometricKeystoreFacade
import bottomnav.BottomNavigationViewModel
import bottomnav.ContentTabBottomNavigationViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import login.LoginTokenHandler
import messaging.BadgeStream
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import presenter.ContentPresenter
import requests.ContentRequestViewModelLookup
import tabs.TabsViewModel
import theme.SiteTheme
import toolbar.ToolbarViewModel
import url.KgoUrl
import usermenu.UserMenuPresenter
import util.ContentRequestUtils
import welbemex.tordelor.activity.ActivityResult
import welbemex.tordelor.logging.Logger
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
    private val stateRepository = StateRepository({ contentPipelineController }, { contentRouter.activeStack })
    private val navigationState = NavigationState()
    private val searchState = SearchState()
    private val currentContentRequest = ContentRequestState()
    private val loadingFlow = MutableStateFlow(false)
    private val downloadManager = MutableSharedFlow<Any>()
    private val webContentStore = WebContentStore()
    private val uiController = UiController()
    private val loggerFacade = LoggerFacade()
    private val viewModelStore = ViewModelRegistry(lazy {
        ToolbarViewModel(flowOf(false), navigationMenuViewModel.navigationAction, activePageUrls())
    })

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

    private val koin: Koin
        get() = GlobalContext.get()

    private val apiSequencer: ApiSequencer by lazy { koin.get() }

    /** The tabbed view: one page per tab. */
    val pageListViewModel: PageListViewModel by lazy {
        PageListViewModel(apiSequencer.configState.map { SiteTheme(it?.data?.json?.optJSONObject("theme")) })
    }

    val contentTabBottomNavigationViewModel by lazy { ContentTabBottomNavigationViewModel(pageListViewModel) }
    val bottomNavigationViewModel by lazy { BottomNavigationViewModel(contentTabBottomNavigationViewModel) }
    val navigationMenuViewModel by lazy { NavigationMenuViewModel() }

    /** The tabs by their root URIs, for looking a tab up by its URI. */
    @JvmField
    val tabsViewModel: Lazy<TabsViewModel> = lazy { TabsViewModel(contentTabBottomNavigationViewModel) }
    val screenViewModel by lazy { ScreenViewModel() }

    /** Results of the activities the screen starts for a result. */
    val activityResults = MutableSharedFlow<ActivityResult>(extraBufferCapacity = 16)

    /** Runs each tab's content requests and publishes one page per tab. */
    @Suppress("UNCHECKED_CAST")
    val contentPipelineController: ContentPipelineController by lazy {
        ContentPipelineController(
            coroutineScope,
            contentRouter.state,
            pageListViewModel,
            ViewModelStateProvider(this) as () -> ToolbarViewModel,
            emptyFlow(),
            activityMonitor,
            ContentRequestRunner(apiSequencer.apiClient),
            contentRouter,
            koin.get(),
            ContentRequestViewModelLookup(coroutineScope)
        )
    }

    /** Builds the tabs from the site's answers and wires the tabs, the session and the toolbar. */
    val contentInitializer: ContentInitializer by lazy {
        ContentInitializer(
            coroutineScope, apiSequencer, contentRouter, contentPipelineController, activityResults,
            ContentPresenter(), ContentPresenter(), ContentIdMapping(emptyFlow()),
            LoginTokenHandler(context2, coroutineScope), koin.get(),
            apiSequencer.configState.map { SiteTheme(it?.data?.json?.optJSONObject("theme")) },
            UserMenuPresenter(coroutineScope, koin.get(), null, null, null, null),
            screenViewModel, pageListViewModel, bottomNavigationViewModel, contentTabBottomNavigationViewModel,
            navigationMenuViewModel, Logger(), BadgeStream(apiSequencer.states),
            BiometricKeystoreFacade(context2), LoggingInfoProvider(this)
        )
    }

    /** Starts the content once per process: the site's answers build the tabs, each tab's pages load. */
    fun startContent() {
        if (contentInitializer.initialized.compareAndSet(false, true)) {
            contentInitializer.initialize(viewModelStore.toolbarViewModel.value)
            coroutineScope.launch { Multi2InitCoroutine(contentPipelineController)() }
        }
    }

    /** The URL of the active tab's page. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun activePageUrls(): Flow<KgoUrl?> = contentRouter.state
        .flatMapLatest { state -> ContentRequestUtils.findPipeline(state)?.response ?: flowOf(null) }
        .map { it?.request?.getRoot() }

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

    override fun resetState() {
        ActionRunner(this).invoke()
    }

    /** Stops the container's running work. */
    override fun stopAll() = coroutineScope.coroutineContext.cancelChildren()
}
