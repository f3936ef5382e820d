package app.content

import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import app.dependencies.NativeContentViewModelCreator
import api.ApiClient
import api.ApiResponse
import app.contentbinding.ContentViewModel
import app.contentbinding.WebContentViewModelCreator
import app.webloading.WebContentLoader
import contentmodel.WebRequest
import contentresponse.ContentResponse
import pipeline.TabPipeline
import stack.ContentRequestViewModel
import stack.NativeContentRequestViewModel
import stack.WebContentRequestViewModel

/**
 * Runs one content request of a tab: fetches the site's page for it and publishes the request and
 * the answer to the tab's page view model, then builds the web page the page shows; the active
 * tab's title goes to the toolbar. A runner made for one page ([contentViewModel]) is the one the
 * page's web view is built with.
 */
class ContentRequestRunner @JvmOverloads constructor(
    private val apiClient: ApiClient,
    private val webContentViewModelCreator: WebContentViewModelCreator? = null,
    private val page: ContentViewModel? = null
) {

    /** A request the site answered with an error, or did not answer. */
    class ContentRequestException(message: String) : Exception(message)

    /** What follows the handling of the site's answers (HandleResponseJob runs it): a runner has nothing more to do. */
    val responseHandler = ResponseHandler {}

    /** Work that follows the handling of an answer. */
    fun interface ResponseHandler {
        suspend fun process()
    }

    /** The page this runner was made for. */
    val contentViewModel: ContentViewModel
        get() = checkNotNull(page) { "Not a page's runner" }

    suspend fun run(
        requestViewModel: ContentRequestViewModel,
        contentViewModel: ContentViewModel,
        pipeline: TabPipeline,
        isActive: (TabPipeline) -> Boolean,
        getContainer: () -> ViewGroup?,
        updateToolbar: suspend (String) -> Unit
    ) {
        contentViewModel.request.value = requestViewModel
        when (requestViewModel) {
            // Native content shows the view model the plugin's content makes.
            is NativeContentRequestViewModel -> contentViewModel.nativeContent.value =
                (NativeContentViewModelCreator.CREATOR as suspend (ContentRequestViewModel) -> ViewModel?)(requestViewModel)
            is WebContentRequestViewModel -> {
                contentViewModel.nativeContent.value = null
                contentViewModel.response.value = null
                val webRequest = WebRequest(requestViewModel.request, pipeline)
                val response = try {
                    handleResponse(webRequest, contentViewModel, isActive, updateToolbar)
                } catch (e: ContentRequestException) {
                    // The page shows that it failed to load; the error handler hears of it too.
                    handleWebRequest(webRequest, contentViewModel, null, isActive, getContainer, updateToolbar)
                    throw e
                }
                handleWebRequest(webRequest, contentViewModel, response, isActive, getContainer, updateToolbar)
                HandleResponseJob(this).run()
            }
        }
    }

    /** Fetches the site's page for [webRequest] and publishes it to the tab and its page. */
    suspend fun handleResponse(
        webRequest: WebRequest,
        contentViewModel: ContentViewModel,
        isActive: (TabPipeline) -> Boolean,
        updateToolbar: suspend (String) -> Unit
    ): ContentResponse {
        val pipeline = webRequest.pipeline
        val response = load(webRequest.request, pipeline)
        pipeline.response.value = response
        contentViewModel.response.value = response
        if (isActive(pipeline)) updateToolbar(response.title.orEmpty())
        return response
    }

    /**
     * Builds the web page [contentViewModel] shows for [webRequest] from the site's [response] (null
     * when the site gave none) and publishes it.
     */
    suspend fun handleWebRequest(
        webRequest: WebRequest,
        contentViewModel: ContentViewModel,
        response: ContentResponse?,
        matcher: (TabPipeline) -> Boolean,
        containerProvider: () -> ViewGroup?,
        updater: suspend (String) -> Unit
    ) {
        webContentViewModelCreator?.let {
            contentViewModel.webContentViewModelCreator = it
            webRequest.pipeline.jsPostIntercept = it.requestHandlers(webRequest.pipeline.stack).javaScriptPostInterceptHelper
        }
        val request = webRequest.request.let { (it as? WebContentRequest)?.request ?: it as? ContentRequest ?: ContentRequest(it.getRoot()) }
        WebRequestCoroutine(
            contentViewModel.webViewState,
            ContentRequestRunner(apiClient, webContentViewModelCreator, contentViewModel),
            WebContentLoader(webRequest.request, response),
            contentViewModel,
            webRequest.pipeline,
            request,
            matcher,
            updater,
            { checkNotNull(containerProvider()) { "No screen to show a full-screen view in" } }
        ).invoke()
    }

    /** The site's page for [request]; a URL off the site gets an answer with no page. */
    private suspend fun load(request: ContentHolder, pipeline: TabPipeline): ContentResponse {
        val url = request.getRoot()
        val path = url?.getRequestPath() ?: return ContentResponse(request, pipeline.stack, url?.getTitle(), null)
        val body = apiClient.send(path, emptyMap())?.body ?: throw ContentRequestException("No answer for $path")
        val answer = apiClient.parse(body) { it }.response
        if (answer is ApiResponse.Error) throw ContentRequestException("${answer.error.code} ${answer.error.message}: $path")
        val page = answer.data?.json
        return ContentResponse(request, pipeline.stack, url.getTitle() ?: page?.optString("title", null), page?.optString("html", null))
    }
}
