package stack

import app.content.ContentHolder
import app.content.NativeContentRequest
import kotlinx.coroutines.CoroutineScope

/** A content request as a tab's pipeline runs it, with the scope its work runs in. */
sealed class ContentRequestViewModel(@JvmField val request: ContentHolder, @JvmField val scope: CoroutineScope)

/** A request for a page of the site or the web. */
class WebContentRequestViewModel(request: ContentHolder, scope: CoroutineScope) : ContentRequestViewModel(request, scope)

/** A request for content a plugin shows natively. */
class NativeContentRequestViewModel(@JvmField val content: NativeContentRequest, scope: CoroutineScope) :
    ContentRequestViewModel(content, scope)
