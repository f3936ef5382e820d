package app.contentbinding

import android.webkit.WebChromeClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.content2.ContentRequest
import app.content2.ContentStackManipulation
import controls.ContentController
import controls.ControlEvent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import url.KgoUrl as ContentUrl
import result.ContentRequestResult
import page.CachedPageUpdate
import site.SiteRequest as ContentOptions
import page.UpdatedContentMessageRequest
import util.ContentRequestUtils
import resources.ResourceProvider
import snackbar.Dismissible
import snackbar.TransientMessageHelper
import state.PageState
import urls.KgoUrlCreator as UrlCreator
import web.CachedPage
import web.Site

class WebViewViewModel(private val scope: CoroutineScope, val site: Site, siteTheme: Flow<Any?>, cachedPageUpdates: Flow<CachedPageUpdate>, private val updatedContentMessageRequests: Flow<UpdatedContentMessageRequest>, private val resourceProvider: ResourceProvider, private val transientMessageHelper: TransientMessageHelper, private val onContentRequest: (ContentRequest) -> ContentRequestResult, private val makeDownloadRequest: suspend (String) -> Unit, private val binderFactory: (WebViewViewModel) -> ContentController) : ViewModel() {

    private val cachedPage = MutableLiveData<CachedPage>()
    val webChromeClient = MutableLiveData<WebChromeClient?>()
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

    private val pageState = MutableLiveData<PageState>()
    private val controlState = MutableLiveData<ControlEvent>()
    val pageInfo = cachedPage.switchMap(PageInfoSelector)
    val derivedPageInfo = pageInfo.map(PageInfoDetailSelector)
    private val loading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loading
    val cachedPages: LiveData<CachedPageUpdate>
    val pageUrl: MediatorLiveData<String>

    init {
        // Each asLiveData below collects this flow on its own, so the update source is collected
        // twice.
        val cachedPagesForSite = CachedPagesFlow(cachedPageUpdates, this)
        cachedPages = cachedPagesForSite.filterNotNull().asLiveData()
        val updatedPageUrls = PageUrlFlow(cachedPagesForSite).filterNotNull().asLiveData()
        // Follows both the displayed page and updates of cached pages for this site.
        val mediator = MediatorLiveData<String>()
        // Whichever source changed last decides the URL.
        mediator.addSource(pageInfo) { mediator.value = ContentRequestUtils.urlOf(it?.location) }
        mediator.addSource(updatedPageUrls) { mediator.value = it }
        pageUrl = mediator
    }

    val scrollToTopEvents = MutableSharedFlow<Unit>()
    val scrollToTopState = scrollToTopEvents.filterNotNull().asLiveData()
    var selectedIndex = 0
    val visible = MutableLiveData(true)

    val clickListener = ClickListener(this)
    private var dialog: Dismissible? = null
    val errorHandler = ErrorHandler(this)
    val reloadEvents = MutableSharedFlow<Unit>()
    val reloadFlow = reloadEvents.filterNotNull()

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

    fun reloadPage() {
        loadPage(null, ContentStackManipulation.Reload)
    }

    fun loadPage(url: String?, contentStackManipulation: ContentStackManipulation) {
        loading.postValue(true)
        dialog?.dismiss()
        // Falls back from the given URL to the displayed page's location, then to the site URL;
        // reload passes null to reuse the current page.
        val currentPageUrl = url ?: ContentRequestUtils.urlOf(pageInfo.value?.location) ?: site.url
        val baseUrl = UrlCreator.getBaseUrl
        val queryParameters = UrlCreator.getQueryParameters
        // Needs both base URL and query parameters; throws before any request is built.
        if (baseUrl == null || queryParameters == null) {
            throw Exception("RenviTroCreator.init() must be called before calling create()")
        }
        // When no URL is found, no request is built and onContentRequest is not called.
        val request = currentPageUrl?.let {
            ContentUrl(it, baseUrl, queryParameters, UrlCreator.getApplicationId)
        }

        request?.let {
            val options = ContentOptions(currentPageUrl)
            // A new controller is made for every request.
            val binder = binderFactory(this)
            ContentRequest(it, options, contentStackManipulation, binder)
        }?.let(onContentRequest)
    }
}
