package app.contentbinding

import android.webkit.WebChromeClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.content.ContentStackManipulation
import app.page.PageViewModel
import browser.BrowserControlState
import contentresponse.ContentResponse
import event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import page.CachedPageUpdate
import page.UpdatedContentMessageRequest
import stack.ContentRequestViewModel
import welbemex.tordelor.content.viewmodel.WebCallbacks

/**
 * One tab's page in the tabbed view (or the page of the in-app browser): the content request its
 * pipeline runs now, the answer it got, and the web page it shows ([webViewState]). The web view of a
 * page binds to these; what the app gives web pages comes from [webContentViewModelCreator].
 */
class ContentViewModel private constructor(val webViewState: WebViewStateHolder) :
    PageViewModel(webViewState.current.map { it?.viewModel }), WebCallbacks, WebViewHolderViewModel {

    constructor() : this(WebViewStateHolder())

    /** The request being shown, null until the tab's first request runs. */
    val request = MutableStateFlow<ContentRequestViewModel?>(null)

    /** The view model of the plugin's native content the page shows; null while it shows a web page. */
    val nativeContent = MutableStateFlow<ViewModel?>(null)

    /** What the page shows: its native content, or else its web page. */
    val shownContent: LiveData<ViewModel?> = MediatorLiveData<ViewModel?>().also { shown ->
        val native = nativeContent.asLiveData()
        shown.addSource(native) { shown.value = it ?: currentWebContent.value }
        shown.addSource(currentWebContent) { shown.value = native.value ?: it }
    }

    /** The answer to [request], null while it loads. */
    val response = MutableStateFlow<ContentResponse?>(null)

    val scope: CoroutineScope
        get() = viewModelScope

    /** Set by the content request runner before the page's first web page is built. */
    lateinit var webContentViewModelCreator: WebContentViewModelCreator

    /** Where the page's web view can go in its history. */
    val browserControlState = MutableStateFlow<BrowserControlState?>(null)

    /** The site's theme colour, as the page's web view shows it. */
    val siteTheme: Flow<Int?>
        get() = webContentViewModelCreator.themeColor

    /** Newer copies of cached pages, and the site's content-updated messages: the app has no source of either yet. */
    val cachedPageUpdates: Flow<CachedPageUpdate> = emptyFlow()
    val updatedContentMessageRequests: Flow<UpdatedContentMessageRequest> = emptyFlow()

    val resourceProvider
        get() = webContentViewModelCreator.resourceProvider

    val transientMessageHelper
        get() = webContentViewModelCreator.transientMessageHelper

    /** Downloads the page's web view starts. */
    val makeDownloadRequest: suspend (String) -> Unit
        get() = webContentViewModelCreator.makeDownloadRequest

    /** Whether a page (by its origin) may use the device's location. */
    val locationAllowed: (String) -> Boolean = { webContentViewModelCreator.locationAllowed() }

    /** The titles the page sets, to the web page shown now. */
    val titleCallback: (String?) -> Unit = { title -> webViewViewModel?.titleEvents?.value = Event(title) }

    /** The full-screen view the page shows, to be told when it is hidden. */
    var customViewCallback: WebChromeClient.CustomViewCallback? = null

    override val webViewViewModel: WebViewViewModel?
        get() = webViewState.current.value?.viewModel

    /** Opens [url] from the page shown now, as a new page of its tab. */
    override fun onContentRequest(url: String) {
        webViewViewModel?.loadPage(url, ContentStackManipulation.Standard)
    }
}
