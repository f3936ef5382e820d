package javascript

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import url.KgoUrl

/**
 * The native side of a page's JavaScript: the page posts a call as a URL (`type:/path?…`, for
 * example `dialog:/alert?message=Hi&callback=1`) to [postMessage] under [NAME], and an answer goes
 * back to the page through [onNewJavaScriptCallbackPayload] as a JSON payload with the call's
 * `callback`.
 */
class JavaScriptBridge(
    private val scope: CoroutineScope,
    private val json: (Any?) -> String,
    private val onNewJavaScriptCallbackPayload: (String) -> Unit,
    @JvmField val getActivity: suspend () -> AppCompatActivity
) {
    private val calls = MutableSharedFlow<String>(extraBufferCapacity = 64)
    private val contents = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** The calls the page makes, as URLs. */
    val requests: SharedFlow<String> = calls

    /** The content the bridge's actions open for the page, as URLs. */
    val opens: SharedFlow<String> = contents

    @JavascriptInterface
    fun postMessage(url: String) {
        calls.tryEmit(url)
    }

    /** Opens [url] as a content request of the page. */
    fun request(url: String) {
        contents.tryEmit(url)
    }

    /** Answers the call [content] with [result]. */
    fun answer(content: KgoUrl, result: Map<String, Any?>) {
        val payload = json(mapOf("callback" to content.getParam("callback")) + result)
        scope.launch { onNewJavaScriptCallbackPayload(payload) }
    }

    companion object {
        /** The name the page finds the bridge under (`window.nativeBridge`). */
        const val NAME = "nativeBridge"

        /** The script that hands [payload] to the page's answer function. */
        fun answerScript(payload: String) = "window.onNativeBridgeAnswer && window.onNativeBridgeAnswer($payload);"
    }
}
