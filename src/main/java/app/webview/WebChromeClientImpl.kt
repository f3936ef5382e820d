package app.webview

import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.contentbinding.CustomViewHandler
import kotlinx.coroutines.CoroutineScope
import resources.ResourceProvider

/** The page callbacks under the name the web request coroutine gives them. */
typealias PageCallbacks = state.PageState

/**
 * The chrome of a page's web view: full-screen views go to the screen's container ([updater]),
 * pages may use the device's location when [chromeHandler] allows it for their origin, and the
 * titles pages set go to [chromeCallback].
 */
class WebChromeClientImpl(
    @Suppress("UNUSED_PARAMETER") scope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER") settings: ResourceProvider,
    private val chromeHandler: (String) -> Boolean,
    private val chromeCallback: (String?) -> Unit,
    private val updater: CustomViewHandler
) : WebChromeClient() {
    override fun onShowCustomView(view: View, callback: CustomViewCallback) = updater.showCustomView(view, callback)

    override fun onHideCustomView() = updater.hideCustomView()

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) =
        callback.invoke(origin, chromeHandler(origin), false)

    override fun onReceivedTitle(view: WebView, title: String?) = chromeCallback(title)
}
