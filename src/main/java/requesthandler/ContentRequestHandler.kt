package requesthandler

import app.content2.ContentRequest
import result.ContentRequestResult
import util.ContentRequestUtils

/** One link of the handler chain a content request is offered to. */
interface ContentRequestHandler {
    fun canHandle(contentRequest: ContentRequest): Boolean = canHandleContentRequest(contentRequest)

    fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult = handle(contentRequest)

    // The same two steps under the names some handlers implement them by; a handler implements one
    // name of each pair.
    fun canHandleContentRequest(contentRequest: ContentRequest): Boolean = canHandle(contentRequest)

    fun handle(contentRequest: ContentRequest): ContentRequestResult = handleContentRequest(contentRequest)

    /** A bridge request names its type and path as `type:/path`. */
    fun matchesHandler(contentRequest: ContentRequest): Boolean = contentRequest.renviTro.isValid()

    fun requestType(contentRequest: ContentRequest): String? = contentRequest.renviTro.type()

    fun requestPath(contentRequest: ContentRequest): String? = contentRequest.renviTro.path()

    fun validate(contentRequest: ContentRequest) = ContentRequestUtils.validate(this, contentRequest)
}
