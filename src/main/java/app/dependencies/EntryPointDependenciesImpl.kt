package app.dependencies

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.content.JavaScriptKgoBridgeContentRequestHandler
import app.content.PageStateChangeRequestHandler
import app.contentbinding.WebContentViewModelCreator
import javascript.JavaScriptBridge
import org.json.JSONObject
import presenter.InternalBrowser
import urls.KgoUrlCreator
import api.ContentRepository
import app.content.ContentRequestState
import app.content.MultiPipelineManager
import app.content.RendererPair
import app.content.NavigationState
import app.content.SearchState
import app.content.StateRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import api.MenuLink
import app.content.ContentRequest
import links.LinkItem
import resources.AppResources
import usermenu.UserMenuLoader
import usermenu.UserMenuPresenter
import welbemex.tordelor.network.NetworkStatus
import api.ApiSequencer
import app.content.ContentInitializer
import app.content.ContentPipelineController
import app.content.ContentRequestRunner
import app.contentbinding.NavigationMenuViewModel
import app.contentbinding.PageListViewModel
import app.contentbinding.ScreenViewModel
import biometrics.BiometricKeystoreFacade
import bottomnav.BottomNavigationViewModel
import bottomnav.ContentTabBottomNavigationViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import login.LoginTokenHandler
import messaging.BadgeStream
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import presenter.ContentPresenter
import requests.ContentRequestViewModelLookup
import tabs.TabsViewModel
import theme.SiteTheme
import theme.Theme
import site.SiteRequest
import site.SiteRequestRepository
import toolbar.ToolbarViewModel
import url.KgoUrl
import util.ContentRequestUtils
import welbemex.tordelor.activity.ActivityResult
import welbemex.tordelor.logging.Logger
import pipeline.PipelineFactory
import pipeline.PipelineRenderer
import pipeline.StackChangeListener
import pipeline.StackContent
import pipeline.TabPipeline
import stack.ContentStack
import ui.UiController
import viewmodels.ViewModelRegistry
import webcontent.WebContentStore
import welbemex.tordelor.activity.ActivityLifecycleMonitor
import welbemex.tordelor.application.TordelorApplication
import welbemex.tordelor.logging.LoggerFacade
import app.content.ContentRequestHandlerPair
import app.content.ContentStackManipulation
import app.content.DownloadLauncher
import app.content.UrlOpener
import app.login.ExternalLoginContentPresenter
import app.renvitro.RenviTroRequestHandlerFactory
import config.SitesConfig
import content.ContentRequestErrorHandler
import download.DownloadManagerFacade
import download.DownloadResultHandler
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import loginapi.LoginApiResponse
import model.LoginUrl
import loginparams.LoginParamsHandler
import model.TabItem
import resources.ResourceProvider
import result.ContentRequestResult
import snackbar.SnackbarHelper
import timber.log.Timber
import java.util.WeakHashMap
import pluginregistry.PluginRegistry
import tordelor.plugin.NativeContentPlugin
import tordelor.plugin.NativeContentPluginRequest
import tordelor.plugin.PluginResultFlow
import tordelor.plugin.PluginResultHandler
import tordelor.plugin.PluginResultHandlerInit
import api.ApiClient
import api.ApiRequestRunner
import app.interceptor.InterceptorRequest
import app.interceptor.ResponseInterceptor
import welbemex.tordelor.location.LocationProvider
import app.content.AppLinkHandler
import core.ModulePipeline
import app.contentbinding.ModuleViewModel
import state.RequestState

/**
 * The app's own container: [DependenciesHolder] builds one per process from the application.
 */
class EntryPointDependenciesImpl(application: TordelorApplication) : EntryPointDependencies {
    @JvmField
    val context: Context = application.applicationContext

    @JvmField
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The device's network status from Android's connectivity service. */
    @JvmField
    val networkStatus: Flow<NetworkStatus> = NetworkStatus.changes(context)

    private val activityMonitor: ActivityLifecycleMonitor = GlobalContext.get().get()
    private val contentRepository = ContentRepository()
    private val stateRepository = StateRepository({ contentPipelineController }, { contentRouter.activeStack })
    private val navigationState = NavigationState(networkStatus, AppResources(context.resources), coroutineScope)
    private val searchState = SearchState()
    private val currentContentRequest = ContentRequestState()
    private val loadingFlow = MutableStateFlow(false)
    private val mainScreen by lazy { ModuleViewModel(screenViewModel) }
    private val webContentStore = WebContentStore()
    private val uiController = UiController()
    private val loggerFacade = LoggerFacade()
    /** Results of the activities the screen starts for a result. */
    @JvmField
    val activityResult = MutableSharedFlow<ActivityResult>(extraBufferCapacity = 16)
    private val viewModelStore = ViewModelRegistry(lazy {
        screenPipeline.toolbar.value ?: ToolbarViewModel(flowOf(false), navigationMenuViewModel.navigationAction, activePageUrls())
    }, activityResult)

    /** Builds each tab's stack (named by the tab id), what shows it, and its controller. */
    private val pipelineFactory = PipelineFactory(
        coroutineScope,
        { _, tabId -> ContentStack(tabId) },
        { stack -> PipelineRenderer(stack).let { RendererPair(it, StackContent(it)) } },
        StackChangeListener { controller, top -> controller.onStackChanged(top) }
    )

    /** The content router: the tabs' pipelines and the active one. */
    private val contentRouter: MultiPipelineManager = MultiPipelineManager(coroutineScope, pipelineFactory, ::submitContentRequest)

    /** The stack content goes to before the tabs are built. */
    private val noTabStack = ContentStack()

    fun getContentRouter(): MultiPipelineManager = contentRouter

    private val koin: Koin
        get() = GlobalContext.get()

    private val apiSequencer: ApiSequencer by lazy { koin.get() }

    /** The site's theme, from the `theme` object of each of its answers. */
    private val siteThemes by lazy { apiSequencer.configState.map { SiteTheme(it?.data?.json?.optJSONObject("theme")) } }

    /** The tabbed view: one page per tab. */
    val pageListViewModel: PageListViewModel by lazy {
        PageListViewModel(siteThemes)
    }

    val contentTabBottomNavigationViewModel by lazy { ContentTabBottomNavigationViewModel(pageListViewModel) }
    val bottomNavigationViewModel by lazy { BottomNavigationViewModel(contentTabBottomNavigationViewModel) }
    val navigationMenuViewModel by lazy { NavigationMenuViewModel() }

    val screenViewModel by lazy { ScreenViewModel() }

    /** Runs each tab's content requests and publishes one page per tab. */
    @Suppress("UNCHECKED_CAST")
    val contentPipelineController: ContentPipelineController by lazy {
        ContentPipelineController(
            coroutineScope,
            contentRouter.pipelineStateFlow,
            pageListViewModel,
            ToolbarViewModelProvider(this) as () -> ToolbarViewModel,
            // A retry from the offline banner, once the device is online again.
            navigationState.offlineContent.eventChannel as Flow<Unit>,
            activityMonitor,
            contentRequestRunner,
            contentRouter,
            koin.get(),
            ContentRequestViewModelLookup(coroutineScope)
        )
    }

    // ---- Web pages: what the app gives them, and the in-app browser ----

    /** The JSON form of the answers a page's JavaScript bridge gives. */
    @JvmField
    val json: (Any?) -> String = { JSONObject.wrap(it).toString() }

    /** What the app gives the web pages of its tabs and of the in-app browser. */
    @Suppress("UNCHECKED_CAST")
    val webContentViewModelCreator: WebContentViewModelCreator by lazy {
        WebContentViewModelCreator(
            koin.get(),
            SnackbarHelper { activityMonitor.currentActivity },
            makeDownloadRequest,
            JavaScriptBridgeFactory(this) as (CoroutineScope, (String) -> Unit) -> JavaScriptBridge,
            { stack -> getContentRequestHandler(stack) },
            errorHandler,
            topNavigationBarThemeBackgroundColor,
            { ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED }
        )
    }

    /** Runs the tabs' content requests and builds their web pages. */
    val contentRequestRunner: ContentRequestRunner by lazy { ContentRequestRunner(ApiClient(ApiRequestRunnerProvider(this).invoke()!!), webContentViewModelCreator) }

    /** The in-app browser: modal content over the screen, closed when a site request arrives. */
    val modalContentPresenter = ContentPresenter { request ->
        InternalBrowser(
            activityMonitor, contentRouter, contentRequestRunner,
            siteThemes,
            { url -> browserUrlOpener.invoke(url) }
        )(request)
    }

    /** Builds the tabs from the site's answers and wires the tabs, the session and the toolbar. */
    val contentInitializer: ContentInitializer by lazy {
        ContentInitializer(
            coroutineScope, apiSequencer, contentRouter, contentPipelineController, activityResult,
            modalContentPresenter, ContentPresenter(), ContentIdMapping(emptyFlow()),
            loginTokenHandler, koin.get(),
            siteThemes,
            userMenuPresenter,
            screenViewModel, pageListViewModel, bottomNavigationViewModel, contentTabBottomNavigationViewModel,
            navigationMenuViewModel, Logger(), BadgeStream(apiSequencer.states),
            BiometricKeystoreFacade(), LoggingInfoProvider(this)
        )
    }

    /** The content pipeline as the main screen wires it; its toolbar is the one the view model store gives. */
    private val screenPipeline by lazy {
        ModulePipeline(contentInitializer, contentPipelineController, flowOf(false), activePageUrls())
    }

    override fun getModulePipeline(): ModulePipeline = screenPipeline

    /** Opens the app's links: in tab 0, or in the messaging tab for a messaging URL. */
    @Suppress("UNCHECKED_CAST")
    private val appLinks by lazy {
        AppLinkHandler(
            coroutineScope, apiSequencer.contentFlow, apiSequencer.authenticationState.map(RequestState::of),
            TabRequestSubmitter(this) as (Int, ContentRequest) -> Unit,
            ActiveIndexUpdater(1, contentRouter, MultiPipelineManager::class.java, "updateActiveIndex", UPDATE_ACTIVE_INDEX, 0) as (Int) -> Unit
        )
    }

    override fun getAppLinkHandler(): AppLinkHandler = appLinks

    /** The URL of the active tab's page. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun activePageUrls(): Flow<KgoUrl?> = contentRouter.pipelineStateFlow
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
    override fun getModuleViewModel(): ModuleViewModel = mainScreen
    override fun getWebContentStore(): WebContentStore = webContentStore
    override fun getUiController(): UiController = uiController
    override fun getLoggerFacade(): LoggerFacade = loggerFacade
    override fun getViewModelStore(): ViewModelRegistry = viewModelStore

    /** Shows the signed-in user's menu in a popup; the toolbar's user-menu item runs it through OpenUserMenuAction. */
    @JvmField
    val userMenuPresenter = UserMenuPresenter(
        coroutineScope,
        AppResources(context.resources),
        UserMenuActivityProvider(this),
        LinkClickedCallback(this),
        UserMenuStyleProvider(context.resources),
        // A link action opens the link as content.
        @Suppress("UNCHECKED_CAST")
        LinkActionCallback(LinkOpener(1, this, EntryPointDependenciesImpl::class.java, "handleContentRequest", HANDLE_LINK, 0) as (LinkItem) -> Unit)
    )

    init {
        // The "not connected" dialog shows over the first activity while the device is offline.
        coroutineScope.launch { InternetConnectionDialogJob(this@EntryPointDependenciesImpl).run() }
    }

    override fun resetState() {
        ResetStateAction(this).invoke()
    }

    /** Stops the container's running work. */
    override fun stopAll() = coroutineScope.coroutineContext.cancelChildren()

    // ---- Routing: the content request handler chain and what it hands on to ----

    private val errorHandler: ContentRequestErrorHandler by lazy { GlobalContext.get().get() }

    /** Emits once the app's data has been cleared (a `kgonative:resetserver` link). */
    @JvmField
    val dataCleared = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The colour of the top navigation bar from the site's theme; null until a theme gives one. */
    @JvmField
    val topNavigationBarThemeBackgroundColor = MutableStateFlow<Int?>(null)

    init {
        // Each of the site's answers sets the colour from its theme; one without a theme colour leaves the default.
        siteThemes.onEach { topNavigationBarThemeBackgroundColor.value = Theme.from(it.json)?.color?.argb }.launchIn(coroutineScope)
        // After a reset the app asks for its site afresh, and the answer builds the tabs again.
        dataCleared.onEach { koin.get<SiteRequestRepository>().siteRequests.emit(SiteRequest(KoinModules.HELLO_PATH)) }.launchIn(coroutineScope)
    }

    /** What ends an external login: the login API's answer, or the result of an activity. */
    val loginApiResponse: StateFlow<LoginApiResponse?>
        get() = apiSequencer.loginApiResponse

    /** The app's tabs, in the content router's order; a tab's name is its content stack's. */
    @JvmField
    val tabsViewModel: Lazy<TabsViewModel> = lazy {
        TabsViewModel().also { model ->
            contentRouter.pipelineStateFlow.onEach { state -> model.tabs.value = state.pipelines.map { TabItem(it.stack.currentName) } }
                .launchIn(coroutineScope)
            model.tabs.value = contentRouter.pipelineStateFlow.value.pipelines.map { TabItem(it.stack.currentName) }
        }
    }

    /** The sites the app can switch to, from the site's latest hello answer. */
    private val sitesConfig: StateFlow<SitesConfig> by lazy {
        GlobalContext.get().get<ApiSequencer>().contentFlow.map { SitesConfig.from(it?.toString()) }
            .stateIn(coroutineScope, SharingStarted.Eagerly, SitesConfig(null))
    }

    /** The site's hello answers. */
    fun getContentFlow(): Flow<*> = GlobalContext.get().get<ApiSequencer>().contentFlow

    /** Downloads what download and webcal links point at. */
    @JvmField
    val contentDownloader: Lazy<DownloadLauncher> = lazy {
        DownloadLauncher(
            context, coroutineScope, DownloadManagerFacade(context),
            DownloadResultHandler(context, GlobalContext.get().get<ResourceProvider>()),
            SnackbarHelper { activityMonitor.currentActivity }
        )
    }

    /** What a page's download listener calls with the file's URL: the download through [contentDownloader]. */
    @Suppress("UNCHECKED_CAST")
    val makeDownloadRequest: suspend (String) -> Unit = WebDownloadContinuation(this, null) as suspend (String) -> Unit

    /** Opens a URL in the system browser from the activity in front. */
    @JvmField
    val browserUrlOpener = BrowserUrlOpener(1, UrlOpener(coroutineScope, activityMonitor::getActivity), UrlOpener::class.java, "open", "open(Ljava/lang/String;)V", 0)

    /** The tokens of the logins remembered on this device. */
    @JvmField
    val loginTokenHandler = LoginTokenHandler(context, coroutineScope)

    /** Completes logins: a deep link back from the browser, or a saved login, becomes the site's login request. */
    val loginParamsHandler by lazy {
        LoginParamsHandler(coroutineScope, koin.get<MutableSharedFlow<LoginUrl>>(KoinModules.LOGIN_URLS), loginTokenHandler)
    }

    private val loginPresenter by lazy {
        ExternalLoginContentPresenter(coroutineScope, activityMonitor, loginApiResponse, activityResult, ExternalLoginPresenterJob(this))
    }

    /** Builds each tab's handler chain; its in-app browser and plugin hooks are set where those live. */
    val handlerFactory by lazy {
        RenviTroRequestHandlerFactory(
            coroutineScope, context, loginParamsHandler, GlobalContext.get().get(), sitesConfig, activityMonitor,
            contentDownloader.value, contentRouter, null, null,
            ContentRequestForwarder(2, this, EntryPointDependenciesImpl::class.java, "submitContentRequest", SUBMIT, 0)
        ).also {
            it.themeBackgroundColor = topNavigationBarThemeBackgroundColor
            it.requestHandler = { request -> requestNativeContentFromPlugin(request) }
            it.requestListener = modalContentPresenter::present
            it.bridgeHandlers = listOf(
                PageStateChangeRequestHandler(coroutineScope, koin.get(KoinModules.PAGE_STATE_CHANGES)),
                JavaScriptKgoBridgeContentRequestHandler(coroutineScope, koin.get(), activityMonitor::getActivity)
            )
        }
    }

    private val handlerChains = WeakHashMap<ContentStack, ContentRequestHandlerPair>()

    /** The handler chain of the tab whose content stack is [stack]; the active tab's by default. */
    @JvmOverloads
    fun getContentRequestHandler(stack: ContentStack = getContentStack()): ContentRequestHandlerPair =
        handlerChains.getOrPut(stack) {
            handlerFactory.createContentRequestHandler(
                stack,
                TabIndexLookup(this),
                TabSwitchDispatcher(2, this, EntryPointDependenciesImpl::class.java, "showTab", SHOW_TAB, 0),
                ClearAllDataAction(this),
                loginPresenter
            )
        }

    /** Offers [request] to the active tab's handler chain (see the form with a tab). */
    suspend fun submitContentRequest(request: ContentRequest): Unit = submitContentRequest(contentRouter.activePipeline, request)

    /**
     * Offers [request] to the handler chain of [tab] and does what the result says: Handled ends;
     * Unhandled loads the request as its stack manipulation says, or in place of the tab's current
     * page when it names none; Redirect opens it as a new page of the tab's stack; Failed goes to
     * the error handler. A Delegated request has already gone on down the chain.
     */
    suspend fun submitContentRequest(tab: TabPipeline?, request: ContentRequest) {
        when (val result = getContentRequestHandler(tab?.stack ?: noTabStack).contentRequestHandler.handleContentRequest(request)) {
            ContentRequestResult.Handled -> Unit
            ContentRequestResult.Unhandled ->
                tab?.controller?.submit(request.copy(contentStackManipulation = request.contentStackManipulation ?: ContentStackManipulation.Reload))
            is ContentRequestResult.Redirect ->
                tab?.controller?.submit(result.request.copy(contentStackManipulation = ContentStackManipulation.Standard))
            is ContentRequestResult.Delegated -> Timber.d("No handler took %s", result.request.renviTro)
            is ContentRequestResult.Failed -> errorHandler.handle(
                IllegalStateException("${result.reason?.javaClass?.simpleName ?: "Failed"}: ${result.request.renviTro}"),
                result.request
            )
        }
    }

    /** Waits until tab [index] is the active one. */
    suspend fun waitForTabChange(index: Int) {
        contentRouter.pipelineStateFlow.first { it.activePipelineIndex == index }
    }

    // ---- Plugins: those the settings declare, their activities' results and their services' native content ----

    /** What plugin services post: a URL to open or native content to show. */
    @JvmField
    val pluginResults = PluginResultFlow(coroutineScope)

    init {
        PluginRegistry.register(context)
        // A posted URL opens on the active tab's stack (or modally, through the router); native
        // content is pushed onto the active tab's stack.
        val pluginResultHandler = PluginResultHandler(coroutineScope, ContentStackPusher(this), ContentRouterSubmitter(this))
        @Suppress("UNCHECKED_CAST")
        pluginResults.flow.onEach(PluginResultHandlerInit(pluginResultHandler, null) as suspend (Any?) -> Unit)
            .launchIn(pluginResultHandler.coroutineScope)
        // A pick in a plugin activity's menu (request 45, result 111) hands back the URL to open.
        viewModelStore.activityResults.onEach { result ->
            val url = result.data?.getStringExtra("url")
            if (result.requestCode == 45 && result.resultCode == 111 && url != null) {
                KgoUrlCreator.create(url)?.let { submitContentRequest(ContentRequest(it)) }
            }
        }.launchIn(coroutineScope)
    }

    /** Asks the service of the plugin [request]'s URL belongs to for native content; it posts to [pluginResults]. */
    private fun requestNativeContentFromPlugin(request: ContentRequest) {
        val plugin = PluginRegistry.findPluginReference(request.renviTro)?.let { PluginRegistry.plugins[it.id()] }
        (plugin?.service as? NativeContentPlugin)?.requestNativeContent(NativeContentPluginRequest(request.renviTro), pluginResults)
    }

    // ---- Start, location, stored answers, picked links and interceptors ----

    /** Sends the site's API requests to the site's base URL; ApiRequestRunnerProvider hands it to the tabs' content request runner. */
    @JvmField
    val apiRequestRunner: Lazy<ApiRequestRunner> = lazy { ApiRequestRunner { KgoUrlCreator.getBaseUrl!!.invoke() } }

    /** The device's location (the app's one LocationProvider), read where LocationRequestSessionFactory starts a session. */
    @JvmField
    val locationProvider: Lazy<LocationProvider> = lazy { koin.get() }

    /** The clock of the location sessions (CurrentTimeProvider). */
    fun getCurrentTimestampMillis(): Long = System.currentTimeMillis()

    /** The stack a picked link goes to when no tab shows a modal page: the one content goes to before the tabs. */
    @JvmField
    val fallbackStack: Lazy<ContentStack> = lazyOf(noTabStack)

    /** Interceptor registrations and interceptors of the site's answers, as InterceptorRegistrationJob and ResponseInterceptorJob send them. */
    @JvmField
    val interceptorRequests = MutableSharedFlow<InterceptorRequest>(extraBufferCapacity = 16)

    @JvmField
    val responseInterceptors = MutableSharedFlow<ResponseInterceptor>(extraBufferCapacity = 16)

    companion object {
        private const val SUBMIT = "submitContentRequest(Lapp/content/ContentRequest;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
        private const val SHOW_TAB = "showTab(ILapp/content/ContentHolder;)V"
        private const val HANDLE_LINK = "handleContentRequest(Llinks/LinkItem;)V"
        private const val UPDATE_ACTIVE_INDEX = "updateActiveIndex(I)V"

        /** Opens a user-menu link as a MENU-origin content request through [submitContentRequest]. */
        @JvmStatic
        fun handleMenuSelection(impl: EntryPointDependenciesImpl, link: LinkItem) {
            UserMenuLoader.openMenu(link as MenuLink) { request: ContentRequest ->
                impl.coroutineScope.launch { submitContentRequest(impl, request) }
            }
        }

        @JvmStatic
        suspend fun submitContentRequest(impl: EntryPointDependenciesImpl, request: ContentRequest) =
            impl.submitContentRequest(request)

        @JvmStatic
        suspend fun waitForTabChange(impl: EntryPointDependenciesImpl, index: Int) = impl.waitForTabChange(index)
    }
}
