package requesthandler

import app.content.ContentRequest
import result.ContentRequestResult

/**
 * Offers a request to [handlers] in their order: the first that can handle it gives the result,
 * except that a [ContentRequestResult.Delegated] request goes on to the handlers after it.
 */
open class CompositeContentRequestHandler(private val handlers: List<ContentRequestHandler>) : ContentRequestHandler {
    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean = handlers.any { it.canHandleContentRequest(contentRequest) }

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult {
        var request = contentRequest
        var result: ContentRequestResult = ContentRequestResult.Delegated(request)
        for (handler in handlers) {
            if (!handler.canHandleContentRequest(request)) continue
            result = handler.handleContentRequest(request)
            if (result !is ContentRequestResult.Delegated) return result
            request = result.request
        }
        return result
    }
}

/** The app's handler chain: every content request the app opens goes through it. */
class DefaultContentRequestHandler(
    @JvmField val handlers: List<ContentRequestHandler>
) : CompositeContentRequestHandler(handlers)

/** What a native screen falls back to when no native screen matches: the web handler. */
class FallbackHandler(private val webHandler: () -> ContentRequestHandler) : ContentRequestHandler {
    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean = webHandler().canHandleContentRequest(contentRequest)

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult =
        webHandler().handleContentRequest(contentRequest)
}
