package app.contentbinding

/**
 * With no replay, an emit while nothing collects is dropped.
 */
class ScrollToTopCoroutine(private val viewModel: WebViewViewModel) {
    suspend fun scrollToTop() {
        viewModel.scrollToTopEvents.emit(Unit)
    }

    /** [scrollToTop], as a tap on the current tab runs it. */
    suspend operator fun invoke() = scrollToTop()
}
