package requestlog

import app.content2.ContentRequest
import requesthandler.ContentRequestHandler
import util.ContentRequestUtils

/** [ContentRequestUtils.validate] as the Kotlin handlers call it. */
fun logRequest(handler: ContentRequestHandler, request: ContentRequest) = ContentRequestUtils.validate(handler, request)
