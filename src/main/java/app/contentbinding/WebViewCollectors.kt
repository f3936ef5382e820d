package app.contentbinding

import android.view.View
import android.webkit.WebChromeClient
import controls.ControlEvent
import javascript.JavaScriptBridge
import page.CachedPageUpdate
import state.PageState
import web.CachedPage
import welbemex.tordelor.content.viewmodel.DisplayState
import welbemex.tordelor.databinding.WebViewBinding
import kotlin.coroutines.Continuation

// What the web view binder does with each of its view model's values. Each takes an unused
// continuation, as the binder calls it.

/** The pull-to-refresh spinner shows while the page loads. */
class SwipeRefreshCollector(private val binding: WebViewBinding, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Boolean?) -> Unit {
    override suspend fun invoke(loading: Boolean?) {
        binding.swipeRefreshLayout.isRefreshing = loading == true
    }
}

/** A new web view goes on to the page the page's web view had gone to in place, if it had. */
class CachedPageCollector(private val binding: WebViewBinding, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CachedPage?) -> Unit {
    override suspend fun invoke(page: CachedPage?) {
        page?.pageInfo?.value?.location?.let { binding.webView.loadUrl(it) }
    }
}

class WebChromeClientCollector(private val binding: WebViewBinding, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (WebChromeClient?) -> Unit {
    override suspend fun invoke(client: WebChromeClient?) {
        binding.webView.webChromeClient = client
    }
}

/** Does what the app asks of the web view, once each. */
class ControlEventCollector(private val binding: WebViewBinding, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (ControlEvent?) -> Unit {
    override suspend fun invoke(event: ControlEvent?) {
        if (event == null || !event.take()) return
        val webView = binding.webView
        when (event) {
            is ControlEvent.GoBack -> if (webView.canGoBack()) webView.goBack()
            is ControlEvent.GoForward -> if (webView.canGoForward()) webView.goForward()
            is ControlEvent.Reload -> webView.reload()
            is ControlEvent.Script -> webView.evaluateJavascript(event.script, null)
        }
    }
}

/** The page's callbacks and its JavaScript bridge go to the web view. */
class PageStateCollector(private val binding: WebViewBinding, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (PageState?) -> Unit {
    override suspend fun invoke(pageState: PageState?) {
        pageState ?: return
        binding.webView.webViewClient = pageState
        binding.webView.addJavascriptInterface(pageState.bridge, JavaScriptBridge.NAME)
    }
}

/** A newer copy of the page loads. */
class CachedPagesCollector(private val binding: WebViewBinding, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CachedPageUpdate?) -> Unit {
    override suspend fun invoke(update: CachedPageUpdate?) {
        if (update != null) binding.webView.reload()
    }
}

/** The spinner takes the site's theme colour. */
class SiteThemeCollector(private val binding: WebViewBinding, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(color: Any?) {
        if (color is Int) binding.swipeRefreshLayout.setColorSchemeColors(color)
    }
}

class ScrollToTopCollector(private val binding: WebViewBinding, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Unit?) -> Unit {
    override suspend fun invoke(event: Unit?) {
        binding.webView.scrollTo(0, 0)
    }
}

/** The web view's scroll position goes to the view model, which restores it in the next view. */
class ScrollChangesCollector(private val viewModel: WebViewViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Unit) -> Unit {
    override suspend fun invoke(change: Unit) {
        (viewModel.displayState.value as? WebViewDisplayState)?.let {
            viewModel.scrollY = it.scrollY
            // The page's top is out of sight once it is scrolled down: a tap on its tab then scrolls it back up.
            viewModel.topVisible.value = it.scrollY == 0
        }
    }
}

/** A reload asked of the page shows the spinner until the page is back. */
class ReloadCollector(private val binding: WebViewBinding, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Unit) -> Unit {
    override suspend fun invoke(event: Unit) {
        binding.swipeRefreshLayout.isRefreshing = true
    }
}

/** How a web view binding shows its page's state: the spinner, the error message, or nothing. */
class WebViewDisplayState(private val binding: WebViewBinding) : DisplayState {
    val scrollY: Int
        get() = binding.webView.scrollY

    override fun hide() {
        binding.webView.visibility = View.INVISIBLE
    }

    override fun showLoading() {
        binding.webViewError.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun showError() {
        binding.swipeRefreshLayout.isRefreshing = false
        binding.webView.visibility = View.INVISIBLE
        binding.webViewError.visibility = View.VISIBLE
    }
}
