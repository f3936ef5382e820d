/*
 * Binder that wires a WebView screen to its view model. It gives the binding to the display state,
 * sets up swipe-to-refresh, loads the site's HTML and configures WebSettings. It then starts
 * collectors for loading, cache, chrome client, control events, page state, theme, scroll-to-top,
 * scroll changes and reload. Every collector runs in the caller's scope, so all of them end when
 * that scope is cancelled. The scroll position is restored from the view model before the
 * scroll-change flow is set up.
 */
package app.contentbinding;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import kotlinx.coroutines.flow.FlowKt;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.lifecycle.ViewModel;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import browser.DownloadListener;
import contentmodel.HtmlContent;
import controls.ControlState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import welbemex.tordelor.content.viewbinding.ScrollChangesCoroutine;
import welbemex.tordelor.content.viewbinding.ViewBinder;
import welbemex.tordelor.content.viewbinding.ViewModelBinderUtilsKt;
import welbemex.tordelor.databinding.WebViewBinding;
import useragent.UserAgents;

public final class WebViewBinder implements ViewBinder {
    @Override
    public final Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void bind(CoroutineScope coroutineScope, ViewBinding viewBinding, ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(viewBinding, "binding");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // Both casts throw if this binder is paired with the wrong binding or view model type.
        WebViewBinding webViewBinding = (WebViewBinding) viewBinding;
        WebViewViewModel webViewViewModel = (WebViewViewModel) viewModel;
        // The page's state (loading, error, hidden) shows in this binding.
        webViewViewModel.getDisplayState().setValue(new WebViewDisplayState(webViewBinding));
        SwipeRefreshLayout swipeRefreshLayout = webViewBinding.swipeRefreshLayout;
        ControlState controlState = webViewViewModel.site.controlState;
        // Pull-to-refresh is disabled when the site has no control state.
        swipeRefreshLayout.setEnabled(controlState != null ? controlState.refreshEnabled : false);
        // The refresh listener is built around the view model, not the WebView.
        webViewBinding.swipeRefreshLayout.setOnRefreshListener(new RefreshListener(webViewViewModel));
        // Loading state is collected in the caller's scope and applied to this binding.
        ViewModelBinderUtilsKt.collectLiveData(webViewViewModel.loadingState, coroutineScope, new SwipeRefreshCollector(webViewBinding, (Continuation<? super SwipeRefreshCollector>) null));
        WebView webView = webViewBinding.webView;
        Intrinsics.checkNotNullExpressionValue(webView, "webView");
        HtmlContent site = webViewViewModel.site;
        // With no site, nothing is loaded at bind time.
        if (site != null) {
            String baseUrl = site.baseUrl;
            String data = site.data;
            if (data == null) {
                // Null HTML becomes empty text, so the load still runs and sets the base URL.
                data = "";
            }
            // The base URL is passed both for resolving relative links and as the history entry
            // URL.
            webView.loadDataWithBaseURL(baseUrl, data, site.mimeType, site.encoding, baseUrl);
        }
        ViewModelBinderUtilsKt.collectLiveData(webViewViewModel.cachedPage, coroutineScope, new CachedPageCollector(webViewBinding, (Continuation<? super CachedPageCollector>) null));
        ViewModelBinderUtilsKt.collectLiveData(webViewViewModel.webChromeClient, coroutineScope, new WebChromeClientCollector(webViewBinding, (Continuation<? super WebChromeClientCollector>) null));
        WebSettings settings = webView.getSettings();
        // Network images and network loads are explicitly allowed.
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setNeedInitialFocus(true);
        // With multiple windows off, links that target a new window load in this same WebView.
        settings.setSupportMultipleWindows(false);
        settings.setSupportZoom(true);
        // Together with the wide viewport below, pages are laid out at their declared width and
        // zoomed out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // File and content-provider URLs cannot be opened from pages in this WebView.
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccess(false);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        // This overrides the false set earlier in this block, so the effective value is true.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Compatibility mode lets a secure page load some insecure subresources, such as images,
        // while blocking others.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The user agent string comes from UserAgents instead of the WebView default.
        settings.setUserAgentString(UserAgents.get());
        // Pinch zoom is on, but the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Downloads started by the page go to the view model's download handler rather than being
        // handled by the WebView.
        webView.setDownloadListener(new DownloadListener(webViewViewModel.downloadHandler));
        // Control events, page state, cached pages, theme and scroll-to-top requests are each
        // collected into the binding on the caller's scope.
        ViewModelBinderUtilsKt.collectLiveData(webViewViewModel.controlEvent, coroutineScope, new ControlEventCollector(webViewBinding, (Continuation<? super ControlEventCollector>) null));
        ViewModelBinderUtilsKt.collectLiveData(webViewViewModel.pageState, coroutineScope, new PageStateCollector(webViewBinding, (Continuation<? super PageStateCollector>) null));
        ViewModelBinderUtilsKt.collectLiveData(webViewViewModel.cachedPages, coroutineScope, new CachedPagesCollector(webViewBinding, (Continuation<? super CachedPagesCollector>) null));
        ViewModelBinderUtilsKt.collectLiveData(webViewViewModel.siteTheme, coroutineScope, new SiteThemeCollector(webViewBinding, (Continuation<? super SiteThemeCollector>) null));
        ViewModelBinderUtilsKt.collectLiveData(webViewViewModel.scrollToTopState, coroutineScope, new ScrollToTopCollector(webViewBinding, (Continuation<? super ScrollToTopCollector>) null));
        // The vertical scroll offset is restored from the view model's scrollY.
        webViewBinding.webView.setScrollY(webViewViewModel.scrollY);
        // A callback flow turns the WebView's scroll events into a flow, and the collector hands
        // each value to the view model.
        ViewModelBinderUtilsKt.observeLatest(FlowKt.callbackFlow(new ScrollChangesCoroutine(webView, (Continuation<? super ScrollChangesCoroutine>) null)), coroutineScope, new ScrollChangesCollector(webViewViewModel, (Continuation<? super ScrollChangesCollector>) null));
        // Reload requests arrive as a flow and are applied to this binding.
        ViewModelBinderUtilsKt.observeLatest(webViewViewModel.reloadFlow, coroutineScope, new ReloadCollector(webViewBinding, (Continuation<? super ReloadCollector>) null));
    }
}
