package app.contentbinding

/**
 * With no replay, an emit while nothing collects is dropped.
 */
class ScrollToTopCoroutine(private val viewModel: WebViewViewModel) {
    suspend fun scrollToTop() {
        viewModel.scrollToTopEvents.emit(Unit)
    }
}
