package util

import app.content2.ContentRequest
import requesthandler.ContentRequestHandler
import timber.log.Timber

object ContentRequestUtils {
    /** Whether the request's URL has one of [schemes], in any case. */
    @JvmStatic
    fun matchesSchemes(handler: ContentRequestHandler, request: ContentRequest, vararg schemes: String): Boolean {
        val scheme = request.renviTro.scheme() ?: return false
        return schemes.any { it.equals(scheme, ignoreCase = true) }
    }

    /** Logs the request and fails when [handler] cannot handle it. */
    @JvmStatic
    fun validate(handler: ContentRequestHandler, request: ContentRequest) {
        Timber.d("%s handles %s", handler.javaClass.simpleName, request.renviTro)
        check(handler.canHandle(request)) { "${handler.javaClass.simpleName} cannot handle ${request.renviTro}" }
    }
}
