/*
 * Forwards page state-change requests from the bridge into a shared flow so collectors can react
 * to them. canHandleContentRequest accepts only requests that pass matchesHandler and have type
 * "page" and path "/statechange". handleContentRequest validates the request, then emits its
 * content from the injected scope.
 */
package app.content

import app.handler.ContentRequestHandler
import result.ContentRequestResult
import app.url.RenviTro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

internal class PageStateChangeRequestHandler(
    private val coroutineScope: CoroutineScope,
    private val pageStateChangeKgoBridgeRenviTro: MutableSharedFlow<RenviTro>
) : ContentRequestHandler {

    companion object {
        private val TAG = "PageStateChangeKgoBridgeContentRequestHandler".take(23)
    }

    override fun canHandleContentRequest(contentRequest: ContentRequest): Boolean {
        return (matchesHandler(contentRequest)
            && requestType(contentRequest) == "page"
            && requestPath(contentRequest) == "/statechange")
            .also { Timber.d("canHandleContentRequest: $it") }
    }

    override fun handleContentRequest(contentRequest: ContentRequest): ContentRequestResult {
        validate(contentRequest)

        // The content is emitted from a coroutine because emit is a suspend call. Handled is
        // returned before the emission completes.
        coroutineScope.launch {
            // Depending on the flow's buffer settings, emit may suspend until subscribers take the
            // value, which delays only this coroutine and not the caller.
            pageStateChangeKgoBridgeRenviTro.emit(contentRequest.content)
        }

        return ContentRequestResult.Handled
    }
}
