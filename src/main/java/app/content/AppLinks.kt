package app.content

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import url.KgoUrl

/** The main screen's form: opens [url] ([request]) in its tab, as a launch block. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun HandleAppLinkAction(
    link: AppLinkHandler,
    url: KgoUrl,
    request: ContentRequest,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = { HandleAppLinkAction(link)(url, request) }
