package app.dependencies

import android.content.Context
import api.ContentRepository
import app.content2.ContentRequestState
import app.content2.NavigationState
import app.content2.SearchState
import app.content2.StateRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import api.MenuLink
import app.content2.ContentRequest
import links.LinkItem
import resources.AppResources
import usermenu.UserMenuLoader
import usermenu.UserMenuPresenter
import welbemex.tordelor.network.NetworkStatus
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

    /** The device's network status from Android's connectivity service. */
    @JvmField
    val networkStatusFlowRaw: Flow<NetworkStatus> = NetworkStatus.changes(context2)

    private val activityMonitor = ActivityLifecycleMonitor(application)
    private val contentRepository = ContentRepository()
    private val stateRepository = StateRepository()
    private val navigationState = NavigationState(networkStatusFlowRaw, AppResources(context2.resources), coroutineScope)
    private val searchState = SearchState()
    private val currentContentRequest = ContentRequestState()
    private val loadingFlow = MutableStateFlow(false)
    private val downloadManager = MutableSharedFlow<Any>()
    private val webContentStore = WebContentStore()
    private val uiController = UiController()
    private val loggerFacade = LoggerFacade()
    private val viewModelStore = ViewModelRegistry()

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

    /** Shows the signed-in user's menu in a popup; the toolbar's user-menu item runs it through MenuLoadAction. */
    @JvmField
    val userMenuPresenter = UserMenuPresenter(
        coroutineScope,
        AppResources(context2.resources),
        FetchUserMenuCallback(this),
        LinkClickedCallback(this),
        UserMenuStyleProvider(context2.resources),
        null
    )

    /** The content requests submitted to the app; the handler chain that acts on them collects them here. */
    @JvmField
    val submittedRequests = MutableSharedFlow<ContentRequest>(extraBufferCapacity = 16)

    init {
        // The "not connected" dialog shows over the first activity while the device is offline.
        coroutineScope.launch { InternetConnectionDialogJob(this@EntryPointDependenciesImpl).run() }
    }

    override fun resetState() {}

    /** Stops the container's running work. */
    override fun stopAll() = coroutineScope.coroutineContext.cancelChildren()

    companion object {
        /** Opens a user-menu link as a MENU-origin content request through [submitContentRequest]. */
        @JvmStatic
        fun handleMenuSelection(impl: EntryPointDependenciesImpl, link: LinkItem) {
            UserMenuLoader.openMenu(link as MenuLink) { request: ContentRequest ->
                impl.coroutineScope.launch { submitContentRequest(impl, request) }
            }
        }

        /** The app's one entry point for content requests; the handler chain (a later issue) takes them from [submittedRequests]. */
        @JvmStatic
        suspend fun submitContentRequest(impl: EntryPointDependenciesImpl, request: ContentRequest) {
            impl.submittedRequests.emit(request)
        }
    }
}
