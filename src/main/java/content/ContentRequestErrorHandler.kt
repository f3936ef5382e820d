package content

import app.content.ContentRequest
import timber.log.Timber

/** Where failed content and API requests end up. */
class ContentRequestErrorHandler {
    suspend fun handle(error: Throwable, request: ContentRequest? = null) {
        Timber.e(error, "Request failed: %s", request?.renviTro)
    }
}
