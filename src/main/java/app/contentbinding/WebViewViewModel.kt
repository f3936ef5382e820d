package app.contentbinding

import android.webkit.WebChromeClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import contentmodel.ContentUpdate
import event.Event
import app.content.ContentRequest
import app.content.ContentStackManipulation
import controls.ContentController
import controls.ControlEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import links.ContentUrl
import result.ContentRequestResult
import page.CachedPageUpdate
import site.SiteRequest
import page.UpdatedContentMessageRequest
import util.ContentRequestUtils
import resources.ResourceProvider
import snackbar.Dismissible
import snackbar.SnackbarHelper
import state.PageState
import urls.KgoUrlCreator
import web.CachedPage
import web.Site
import welbemex.tordelor.content.viewmodel.DisplayState
import welbemex.tordelor.content.viewmodel.PageAndEvent

class WebViewViewModel(val scope: CoroutineScope, @JvmField val site: Site, siteTheme: Flow<Any?>, cachedPageUpdates: Flow<CachedPageUpdate>, private val updatedContentMessageRequests: Flow<UpdatedContentMessageRequest>, private val resourceProvider: ResourceProvider, private val transientMessageHelper: SnackbarHelper, private val onContentRequest: (ContentRequest) -> ContentRequestResult, private val makeDownloadRequest: suspend (String) -> Unit, private val controllerFactory: (WebViewViewModel) -> ContentController) : ViewModel() {

    @JvmField val cachedPage = MutableLiveData<CachedPage>()
    @JvmField
    val webChromeClient = MutableLiveData<WebChromeClient?>()
    @JvmField
    val siteTheme = siteTheme.asLiveData()

    /**
     * Equality and hash use only site, so two view models for the same site count as equal; change
     * both together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WebViewViewModel

        if (site != other.site) return false

        return true
    }

    override fun hashCode(): Int {
        return site.hashCode()
    }

    @JvmField val pageState = MutableLiveData<PageState>()
    @JvmField val controlEvent = MutableLiveData<ControlEvent>()
    val pageInfo = cachedPage.switchMap(PageInfoSelector)
    val pageLocation = pageInfo.map(PageLocationSelector)
    @JvmField val loading = MutableLiveData<Boolean>()
    @JvmField
    val loadingState: LiveData<Boolean> = loading
    @JvmField
    val cachedPages: LiveData<CachedPageUpdate>
    val pageUrl: MediatorLiveData<String>

    init {
        // Each asLiveData below collects this flow on its own, so the update source is collected
        // twice.
        val cachedPagesForSite = CachedPagesFlow(cachedPageUpdates, this)
        cachedPages = cachedPagesForSite.asLiveData()
        val updatedPageUrls = PageUrlFlow(cachedPagesForSite).asLiveData()
        // Follows both the displayed page and updates of cached pages for this site.
        val mediator = MediatorLiveData<String>()
        // Whichever source changed last decides the URL.
        mediator.addSource(pageInfo) { mediator.value = ContentRequestUtils.nullIfBlank(it?.location) }
        mediator.addSource(updatedPageUrls) { mediator.value = it }
        pageUrl = mediator
    }

    val scrollToTopEvents = MutableSharedFlow<Unit>()
    @JvmField
    val scrollToTopState = scrollToTopEvents.asLiveData()
    @JvmField
    var scrollY = 0
    val topVisible = MutableLiveData(true)

    @JvmField
    val downloadHandler = DownloadRequestForwarder(this)
    private var dialog: Dismissible? = null
    val errorHandler = ErrorHandler(this)
    val reloadEvents = MutableSharedFlow<Unit>()
    @JvmField
    val reloadFlow: Flow<Unit> = reloadEvents

    /**
     * Must stay below reloadEvents: initialisers run in order, and collecting before it is set
     * would fail.
     */
    init {
        // These collectors run in the given scope and live as long as it does.
        scope.launch {
            updatedContentMessageRequests.collect { reloadPage() }
        }
        scope.launch {
            reloadEvents.collect { reloadPage() }
        }
    }

    /** How the bound view shows the page's state (loading, error, hidden); null until a view is bound. */
    val displayState = MutableLiveData<DisplayState?>()

    /** The page the web view shows now, with the last thing that happened to it. */
    val pageAndEvent = MutableLiveData<PageAndEvent?>()

    /** The page's title: from each content update, and from the titles the page reports. */
    val title = MediatorLiveData<String>()

    /** The titles the web view reports as the page sets them. */
    val titleEvents = MutableLiveData<Event<String?>>()

    private val contentUpdates = MutableLiveData<ContentUpdate>()

    init {
        title.addSource(contentUpdates, ObserverAdapter(TitleUpdater(title)))
        title.addSource(titleEvents, ObserverAdapter(StringValueUpdater(title)))
    }

    /** The page's content arrived: the spinner goes and the title follows it. */
    @Suppress("UNCHECKED_CAST")
    fun onContentUpdate(update: ContentUpdate) {
        contentUpdates.value = update
        scope.launch(block = ClearLoadingStateAction(update, this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Offers a request the page made (a link, a bridge call) to the app; the result says what became of it. */
    fun submit(request: ContentRequest): ContentRequestResult = onContentRequest(request)

    /** Hands a download the page started on to the app's downloads. */
    fun requestDownload(url: String) {
        scope.launch { makeDownloadRequest(url) }
    }

    /** Runs [script] in the page. */
    fun evaluate(script: String) {
        controlEvent.value = ControlEvent.Script(script)
    }

    fun reloadPage() {
        loadPage(null, ContentStackManipulation.Reload)
    }

    fun loadPage(url: String?, contentStackManipulation: ContentStackManipulation) {
        loading.value = true
        dialog?.dismiss()
        // Falls back from the given URL to the displayed page's location, then to the site URL;
        // reload passes null to reuse the current page.
        val currentPageUrl = url ?: ContentRequestUtils.nullIfBlank(pageInfo.value?.location) ?: site.url
        val appUrl = KgoUrlCreator.getAppUrl
        val baseUrl = KgoUrlCreator.getBaseUrl
        // Needs both the app URL and the base URL; throws before any request is built.
        if (appUrl == null || baseUrl == null) {
            throw Exception("RenviTroCreator.init() must be called before calling create()")
        }
        // When no URL is found, no request is built and onContentRequest is not called.
        val request = currentPageUrl?.let {
            ContentUrl(it, appUrl, baseUrl, KgoUrlCreator.getApplicationId)
        }

        request?.let {
            val options = SiteRequest(currentPageUrl)
            // A new controller is made for every request.
            val controller = controllerFactory(this)
            ContentRequest(it, options, contentStackManipulation, controller)
        }?.let(onContentRequest)
    }
}
