package requests

import app.content.ContentHolder
import app.content.NativeContentRequest
import kotlinx.coroutines.CoroutineScope
import stack.ContentRequestViewModel
import stack.NativeContentRequestViewModel
import stack.WebContentRequestViewModel

/** Tells native content requests from web ones; their work runs in [scope]. */
class ContentRequestViewModelLookup(private val scope: CoroutineScope) {
    fun lookup(request: ContentHolder): ContentRequestViewModel = when (request) {
        is NativeContentRequest -> NativeContentRequestViewModel(request, scope)
        else -> WebContentRequestViewModel(request, scope)
    }
}
