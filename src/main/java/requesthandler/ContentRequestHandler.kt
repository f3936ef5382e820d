package requesthandler

import app.content.ContentRequest
import result.ContentRequestResult
import util.ContentRequestUtils

/** One link of the handler chain a content request is offered to. */
interface ContentRequestHandler {
    fun canHandleContentRequest(contentRequest: ContentRequest): Boolean

    fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult

    /** A bridge request names its type and path as `type:/path`. */
    fun matchesHandler(contentRequest: ContentRequest): Boolean = contentRequest.renviTro.isValid()

    fun requestType(contentRequest: ContentRequest): String? = contentRequest.renviTro.type()

    fun requestPath(contentRequest: ContentRequest): String? = contentRequest.renviTro.path()

    fun validate(contentRequest: ContentRequest) = ContentRequestUtils.validate(this, contentRequest)
}
