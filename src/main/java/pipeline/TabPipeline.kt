package pipeline

import contentresponse.ContentResponse
import kotlinx.coroutines.flow.MutableStateFlow
import stack.ContentStack
import url.KgoUrl

/**
 * One tab's content pipeline: the tab's root URL, the controller that takes its content requests,
 * the tab's content stack and the source of what it shows. [pendingUrl] is a URL to load into the
 * tab once it is built (left by a login).
 */
class TabPipeline(
    @JvmField val rootUrl: KgoUrl,
    @JvmField val controller: PipelineController,
    @JvmField val stack: ContentStack,
    @JvmField val source: StackContent,
    @JvmField val pendingUrl: KgoUrl?
) {
    /** The latest answer the tab's content request runner got, null until one arrives. */
    @JvmField
    val response = MutableStateFlow<ContentResponse?>(null)

    /** The JavaScript POST intercept setting of the tab's handler chain, once its web page is built. */
    @JvmField
    var jsPostIntercept: app.content.JavaScriptPostInterceptHelper? = null

    override fun toString(): String = "TabPipeline($rootUrl)"
}
