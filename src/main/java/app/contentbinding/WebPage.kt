package app.contentbinding

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.content.ContentRequest
import app.content.ContentRequestHandlerPair
import app.content.ContentStackManipulation
import browser.BrowserControlState
import browser.BrowserControls
import content.ContentRequestErrorHandler
import contentmodel.ContentUpdate
import controls.ContentController
import javascript.JavaScriptBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import pipeline.TabPipeline
import resources.ResourceProvider
import result.ContentRequestResult
import snackbar.SnackbarHelper
import stack.ContentStack
import url.KgoUrl
import urls.KgoUrlCreator
import web.CachedPage
import web.PageInfo
import welbemex.tordelor.content.viewmodel.PageAndEvent
import welbemex.tordelor.content.viewmodel.WebRepository
import welbemex.tordelor.content.viewmodel.WebRepository.PageEvent

/** A page's web view state as its tab publishes it: the [viewModel], the page's [controls] and its [url]. */
class WebViewState(val viewModel: WebViewViewModel, val controls: WebRepository, val url: KgoUrl) {
    lateinit var scope: CoroutineScope
}

/** Where a page publishes the web view state it shows now. */
class WebViewStateHolder {
    val current = MutableLiveData<WebViewState?>()
}

/** A view model that holds a page's web view model. */
interface WebViewHolderViewModel {
    val webViewViewModel: WebViewViewModel?
}

/** Downloads a page starts. */
fun interface DownloadRequestHandler {
    fun requestDownload(url: String)
}

/** Hands the downloads the page of [viewModel] starts to the app. */
class DownloadRequestForwarder(private val viewModel: WebViewViewModel) : DownloadRequestHandler {
    override fun requestDownload(url: String) = viewModel.requestDownload(url)
}

/** What the web view of [viewModel] does when the page fails to load: the error state shows. */
class ErrorHandler(private val viewModel: WebViewViewModel) {
    fun onPageError(url: String?) {
        viewModel.loading.value = false
        viewModel.pageAndEvent.value = PageAndEvent(url, PageEvent.WEB_FAIL)
    }
}

/** A page's state to where its web view is now. */
object PageInfoSelector : (CachedPage) -> androidx.lifecycle.LiveData<PageInfo> {
    override fun invoke(page: CachedPage) = page.pageInfo
}

/** Where the web view is now to that page's URL. */
object PageLocationSelector : (PageInfo) -> String? {
    override fun invoke(info: PageInfo) = info.location
}

/**
 * What the app gives the web pages of its tabs: the resources, the message helper, the downloads,
 * the pages' JavaScript bridge, each tab's handler chain, the error handler, the site's theme
 * colour and whether pages may use the device's location.
 */
class WebContentViewModelCreator(
    val resourceProvider: ResourceProvider,
    val transientMessageHelper: SnackbarHelper,
    val makeDownloadRequest: suspend (String) -> Unit,
    val javaScriptBridgeFactory: (CoroutineScope, (String) -> Unit) -> JavaScriptBridge,
    val requestHandlers: (ContentStack) -> ContentRequestHandlerPair,
    val errorHandler: ContentRequestErrorHandler,
    val themeColor: Flow<Int?>,
    val locationAllowed: () -> Boolean
)

/**
 * What the web view of [viewModel] reports, on behalf of the page ([contentViewModel]): links, page
 * loads and errors; and the page's JavaScript bridge, whose calls go to the app as content requests.
 */
class WebPageCallbacks(
    private val contentViewModel: ContentViewModel,
    private val scope: CoroutineScope,
    private val viewModel: WebViewViewModel
) {
    val bridge: JavaScriptBridge = contentViewModel.webContentViewModelCreator.javaScriptBridgeFactory(scope) { payload ->
        viewModel.evaluate(JavaScriptBridge.answerScript(payload))
    }

    init {
        scope.launch {
            bridge.requests.collect { call -> KgoUrlCreator.create(call)?.let { viewModel.submit(ContentRequest(it, bridge = bridge)) } }
        }
        scope.launch {
            bridge.opens.collect { url -> KgoUrlCreator.create(url)?.let { viewModel.submit(ContentRequest(it)) } }
        }
    }

    /** A link the page follows: true when the app took it, false when the web view loads it in place. */
    fun onLink(url: String): Boolean {
        val link = KgoUrlCreator.create(url) ?: return false
        val request = ContentRequest(link, contentStackManipulation = ContentStackManipulation.Standard, controller = ContentController(viewModel))
        return viewModel.submit(request) != ContentRequestResult.Unhandled
    }

    fun onPageStarted(url: String?) {
        viewModel.pageAndEvent.value = PageAndEvent(url, PageEvent.LOADING)
    }

    fun onPageFinished(url: String?, title: String?) {
        viewModel.pageAndEvent.value = PageAndEvent(url, null)
        // The page keeps where its web view went in place, off its own URL.
        viewModel.cachedPage.value?.pageInfo?.value = PageInfo(url?.takeIf { it != viewModel.site.url })
        viewModel.onContentUpdate(ContentUpdate(title?.takeIf { it.isNotBlank() } ?: viewModel.site.title))
    }

    fun onPageError(url: String?) = viewModel.errorHandler.onPageError(url)
}

/** Keeps the page's browser controls ([ContentViewModel.browserControlState]) in step with its web view's history. */
class BrowserControlsUpdater(private val contentViewModel: ContentViewModel, @Suppress("UNUSED_PARAMETER") pipeline: TabPipeline) {
    fun update(view: WebView) {
        contentViewModel.browserControlState.value = BrowserControlState(BrowserControls(view.canGoBack(), view.canGoForward()))
    }
}

/** Keeps the tab's answer in step with the page its web view went to in place, so the toolbar follows it. */
class PageResponseUpdater(private val pipeline: TabPipeline) {
    fun onPageFinished(url: String?, title: String?) {
        val response = pipeline.response.value ?: return
        if (url == null || url == response.request.getRoot()?.getFullUrl() || !url.startsWith("http")) return
        val page = KgoUrlCreator.create(url) ?: return
        pipeline.response.value = response.copy(request = ContentRequest(page), title = title, html = null)
    }
}

/**
 * Offers the requests of a page of [pipeline]'s tab to the tab's handler chain and does what the
 * result says: a redirect opens a new page of the tab; a site page to load in place, or a reload,
 * runs the tab's current page again; a failure goes to the error handler. An off-site page to load
 * in place stays Unhandled, so the web view loads it.
 */
class PageRequestHandler(private val contentViewModel: ContentViewModel, private val pipeline: TabPipeline) : (ContentRequest) -> ContentRequestResult {
    override fun invoke(request: ContentRequest): ContentRequestResult {
        val creator = contentViewModel.webContentViewModelCreator
        val result = creator.requestHandlers(pipeline.stack).contentRequestHandler.handleContentRequest(request)
        return when {
            result is ContentRequestResult.Redirect -> {
                pipeline.controller.submit(result.request.copy(contentStackManipulation = ContentStackManipulation.Standard))
                ContentRequestResult.Handled
            }
            result == ContentRequestResult.Unhandled &&
                (request.contentStackManipulation == ContentStackManipulation.Reload || request.renviTro.getRequestPath() != null) -> {
                pipeline.controller.submit(request.copy(contentStackManipulation = ContentStackManipulation.Reload))
                ContentRequestResult.Handled
            }
            result is ContentRequestResult.Failed -> {
                val reason = result.reason?.javaClass?.simpleName ?: "Failed"
                contentViewModel.scope.launch { creator.errorHandler.handle(IllegalStateException("$reason: ${request.renviTro}"), request) }
                result
            }
            else -> result
        }
    }
}

/** Makes the controller of each request a web page makes: the page it came from. */
class ContentControllerFactory(
    @Suppress("UNUSED_PARAMETER") contentViewModel: ContentViewModel,
    @Suppress("UNUSED_PARAMETER") scope: CoroutineScope
) : (WebViewViewModel) -> ContentController {
    override fun invoke(viewModel: WebViewViewModel) = ContentController(viewModel)
}

/** Shows a page's full-screen view (a video, say) in the screen's custom view container, over the toolbar and content. */
class CustomViewHandler(private val contentViewModel: ContentViewModel, private val getContainer: () -> ViewGroup) {
    fun showCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        val container = getContainer()
        container.removeAllViews()
        container.addView(view)
        container.visibility = View.VISIBLE
        contentViewModel.customViewCallback = callback
    }

    fun hideCustomView() {
        val container = getContainer()
        container.removeAllViews()
        container.visibility = View.GONE
        contentViewModel.customViewCallback?.onCustomViewHidden()
        contentViewModel.customViewCallback = null
    }
}

/**
 * Runs while a page's web view model lives: the page's latest event goes to each display that shows
 * the page (a page with no HTML failed), and the page's title goes to the toolbar while its tab is
 * the active one.
 */
class WebStateCoroutine(
    private val viewModel: WebViewViewModel,
    private val isActive: (TabPipeline) -> Boolean,
    private val pipeline: TabPipeline,
    private val updateToolbar: suspend (String) -> Unit,
    private val controls: WebRepository
) {
    suspend operator fun invoke() = coroutineScope {
        if (viewModel.site.data == null) viewModel.pageAndEvent.value = PageAndEvent(viewModel.site.url, PageEvent.WEB_FAIL)
        launch {
            viewModel.displayState.asFlow().filterNotNull().collectLatest {
                viewModel.pageAndEvent.asFlow().collect { page -> page?.event?.let { controls.events.emit(it) } }
            }
        }
        viewModel.title.asFlow().collect { if (isActive(pipeline)) updateToolbar(it) }
    }
}
