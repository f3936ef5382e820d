package state

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.content.JavaScriptPostInterceptHelper
import app.contentbinding.BrowserControlsUpdater
import app.contentbinding.PageResponseUpdater
import app.contentbinding.WebPageCallbacks
import javascript.JavaScriptBridge

/**
 * The callbacks of a page's web view: links go to the app ([screenState]), each page load updates
 * the page's browser controls ([browserControls]), its tab ([pageStatus]) and its state; the page's
 * JavaScript reaches the app through [bridge]. [jsPostIntercept] is the tab's JavaScript POST
 * intercept setting.
 */
class PageState(
    @JvmField val jsPostIntercept: JavaScriptPostInterceptHelper?,
    private val screenState: WebPageCallbacks,
    private val browserControls: BrowserControlsUpdater,
    private val pageStatus: PageResponseUpdater
) : WebViewClient() {
    val bridge: JavaScriptBridge
        get() = screenState.bridge

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        request.isForMainFrame && screenState.onLink(request.url.toString())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = screenState.onLink(url)

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) = screenState.onPageStarted(url)

    override fun onPageFinished(view: WebView, url: String?) {
        browserControls.update(view)
        pageStatus.onPageFinished(url, view.title)
        screenState.onPageFinished(url, view.title)
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) = browserControls.update(view)

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) screenState.onPageError(request.url.toString())
    }
}
