package app.content2

import android.view.ViewGroup
import api.ApiClient
import api.ApiResponse
import app.contentbinding.ContentViewModel
import contentresponse.ContentResponse
import pipeline.TabPipeline
import stack.ContentRequestViewModel
import stack.NativeContentRequestViewModel
import stack.WebContentRequestViewModel

/**
 * Runs one content request of a tab: fetches the site's page for it and publishes the request and
 * the answer to the tab's page view model; the active tab's title goes to the toolbar.
 */
class ContentRequestRunner(private val apiClient: ApiClient) {

    /** A request the site answered with an error, or did not answer. */
    class ContentRequestException(message: String) : Exception(message)

    suspend fun run(
        requestViewModel: ContentRequestViewModel,
        contentViewModel: ContentViewModel,
        pipeline: TabPipeline,
        isActive: (TabPipeline) -> Boolean,
        @Suppress("UNUSED_PARAMETER") getContainer: () -> ViewGroup?,
        updateToolbar: suspend (String) -> Unit
    ) {
        contentViewModel.request.value = requestViewModel
        when (requestViewModel) {
            // Native content is shown by the plugin that supplies it.
            is NativeContentRequestViewModel -> Unit
            is WebContentRequestViewModel -> {
                contentViewModel.response.value = null
                val response = load(requestViewModel.request, pipeline)
                pipeline.response.value = response
                contentViewModel.response.value = response
                if (isActive(pipeline)) updateToolbar(response.title.orEmpty())
            }
        }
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
