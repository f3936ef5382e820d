package logging

import app.content.ContentRequest
import requesthandler.ContentRequestHandler
import util.ContentRequestUtils

/** [ContentRequestUtils.validate] for the handler it is called in. */
fun ContentRequestHandler.logContentRequest(request: ContentRequest) = ContentRequestUtils.validate(this, request)
