/*
 * Loads web content on the IO dispatcher, then builds a WebViewViewModel from it and from helpers
 * taken from the runner's content view model. It then attaches page callbacks, a chrome client and
 * cached page state to that view model. It also launches two coroutines that are not awaited: a
 * page-event relay on the content view model's scope and a web-state coroutine on the new view
 * model's scope. Last, it wraps the view model in a WebViewState, keeps the previous binding's
 * scroll position, and publishes the binding to the page and to the holder.
 */
package app.content

import android.view.ViewGroup
import app.contentbinding.WebViewViewModel
import app.contentbinding.PageEventCoroutine
import app.contentbinding.BrowserControlFlow
import welbemex.tordelor.content.viewmodel.WebRepository
import app.contentbinding.WebPageCallbacks
import app.contentbinding.BrowserControlsUpdater
import app.contentbinding.PageResponseUpdater
import app.contentbinding.PageRequestHandler
import app.contentbinding.ContentControllerFactory
import app.contentbinding.CustomViewHandler
import app.contentbinding.WebViewState
import app.contentbinding.WebStateCoroutine
import app.contentbinding.WebViewStateHolder
import app.contentbinding.ContentViewModel
import app.page.PageViewModel
import app.pagecache.PageStateValue
import app.pipeline.ContentPipeline
import app.webloading.WebContentLoader
import app.webview.PageCallbacks
import app.webview.WebChromeClientImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WebRequestCoroutine(
    private val pipelineHolder: WebViewStateHolder,
    private val runner: ContentRequestRunner,
    private val webContentLoader: WebContentLoader,
    private val page: PageViewModel,
    private val contentPipeline: ContentPipeline,
    private val request: ContentRequest,
    private val isActivePipeline: (ContentPipeline) -> Boolean,
    private val updateToolbar: suspend (String) -> Unit,
    private val getFullScreenViewContainer: () -> ViewGroup,
) {

    suspend operator fun invoke() {
        // Only the loader call runs on IO; the rest of invoke resumes in the caller's context.
        val content = withContext(Dispatchers.IO) { webContentLoader() }
        val scope = page.viewModelScope
        val contentViewModel: ContentViewModel  = runner.contentViewModel
        // The control-state repository built here is shared by the page-event coroutine, the
        // web-state coroutine and the binding.
        val controlSource = BrowserControlFlow(contentViewModel.browserControlState)
        val controlState = WebRepository(controlSource)
        val state = WebViewViewModel(
            scope,
            content,
            contentViewModel.siteTheme,
            contentViewModel.cachedPageUpdates,
            contentViewModel.updatedContentMessageRequests,
            contentViewModel.resourceProvider,
            contentViewModel.transientMessageHelper,
            PageRequestHandler(contentViewModel,contentPipeline),
            contentViewModel.makeDownloadRequest,
            ContentControllerFactory(contentViewModel, scope)
        )

        // Not awaited: it runs on the content view model's scope, so it keeps going after invoke
        // returns.
        contentViewModel.scope.launch { PageEventCoroutine(controlState,state,contentViewModel).invoke() }

        val liveBinding = pipelineHolder.current
        val screenState = WebPageCallbacks(contentViewModel,scope,state)
        val browserControls = BrowserControlsUpdater(contentViewModel, contentPipeline)
        val pageStatus = PageResponseUpdater(contentPipeline)
        // The same intercept goes into the page callbacks and into the cached page state below.
        val jsPostIntercept = contentPipeline.jsPostIntercept
        val callbacks = PageCallbacks(
            jsPostIntercept,
            screenState,
            browserControls,
            pageStatus,
        )
        state.pageState.value = callbacks
        state.webChromeClient.value = WebChromeClientImpl(
            state.scope,
            contentViewModel.resourceProvider,
            contentViewModel.locationAllowed,
            contentViewModel.titleCallback,
            CustomViewHandler(contentViewModel, getFullScreenViewContainer),
        )
        state.cachedPage.value = PageStateValue(jsPostIntercept)
        // Not awaited; it receives the active-pipeline check, this pipeline, the toolbar updater
        // and the shared control state.
        state.scope.launch { WebStateCoroutine(state,
            isActivePipeline,
            contentPipeline,
            updateToolbar,
            controlState).invoke()
        }
        val binding = WebViewState(state, controlState, request.renviTro)
        val previous = page.binding
        // Carries the scroll position over from the previous binding. When there is no previous
        // binding, or it has no view model, the new default is kept.
        if (previous != null && previous.viewModel != null) {
            binding.viewModel.scrollY = previous.viewModel!!.scrollY
        }
        // The binding reaches the page and then the holder only after every view model field above
        // has been set.
        page.binding = binding
        binding.scope = page.viewModelScope
        liveBinding.value = binding
    }

}
