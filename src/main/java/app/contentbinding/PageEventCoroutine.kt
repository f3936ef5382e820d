/*
 * Turns the web repository's page events into changes on a web view model's display state.
 * collectEvents collects the repository's event flow with a PageEventCollector. For each event,
 * that collector reads the model's current display state and hides it, shows loading or shows an
 * error. On a local page load it instead passes the current page's URL to the callbacks.
 */
package app.contentbinding

import kotlinx.coroutines.flow.FlowCollector
import welbemex.tordelor.content.viewmodel.PageAndEvent
import welbemex.tordelor.content.viewmodel.WebRepository.PageEvent
import welbemex.tordelor.content.viewmodel.WebCallbacks
import welbemex.tordelor.content.viewmodel.WebRepository
import app.contentbinding.WebViewViewModel
import welbemex.tordelor.content.viewmodel.DisplayState
import welbemex.tordelor.content.viewmodel.NoDisplayState

class PageEventCoroutine(
    private val repository: WebRepository,
    private val viewModel: WebViewViewModel,
    private val callbacks: WebCallbacks,
) {
    suspend fun collectEvents() {
        // collect suspends for as long as the event flow keeps emitting.
        repository.events.collect(PageEventCollector(viewModel, callbacks))
    }

    /** [collectEvents], as the web request coroutine runs it. */
    suspend operator fun invoke() = collectEvents()

    class PageEventCollector(
        private val viewModel: WebViewViewModel,
        private val callbacks: WebCallbacks,
    ) : FlowCollector<PageEvent> {
        override suspend fun emit(value: PageEvent) {
            // The state is read again for each event, so a display state set later is still used;
            // while it is null, NoDisplayState takes the calls.
            val displayState: DisplayState = viewModel.displayState.value ?: NoDisplayState
            when (value) {
                PageEvent.HIDE -> displayState.hide()
                PageEvent.LOADING -> displayState.showLoading()
                // The display state is left untouched here, and nothing happens when either the
                // page or its URL is null.
                PageEvent.LOCAL_PAGE_LOADED -> {
                    val pageAndEvent: PageAndEvent? = viewModel.pageAndEvent.value
                    pageAndEvent?.url?.let {
                        callbacks.onContentRequest(it)
                    }
                }
                PageEvent.WEB_FAIL -> displayState.showError()
            }
        }
    }
}
