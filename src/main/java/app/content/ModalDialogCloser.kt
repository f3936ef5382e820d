/*
 * Dismisses the presenter's modal dialog whenever a non-null site request arrives, allowing state
 * loss, then clears its reference; run suspends while collecting.
 */
package app.content

import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class ModalDialogCloser(private val initializer: ContentInitializer) {
    suspend fun run() {
        initializer.siteRequestRepository.siteRequests
            .filterNotNull()
            .cancellable()
            .collectLatest {
                val presenter = initializer.modalContentPresenter
                // With no dialog held, nothing is dismissed.
                presenter.dialog?.dismissAllowingStateLoss()
                // Drop the reference to the modal dialog
                presenter.dialog = null
            }
    }
}
