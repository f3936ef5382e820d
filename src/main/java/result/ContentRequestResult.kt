package result

import app.content.ContentRequest

/** What a content request handler did with a request. */
sealed class ContentRequestResult {
    /** The handler dealt with the request. */
    object Handled : ContentRequestResult()

    /** The web view goes on loading the request itself. */
    object Unhandled : ContentRequestResult()

    /** Handed on to the next handler. */
    data class Delegated @JvmOverloads constructor(
        val request: ContentRequest,
        val reason: DelegationReason = DelegationReason.Default
    ) : ContentRequestResult()

    /** Opened as a new content stack entry; [intercept] turns on the JavaScript POST intercept. */
    data class Redirect(val request: ContentRequest, val intercept: Boolean) : ContentRequestResult()

    data class Failed @JvmOverloads constructor(
        val request: ContentRequest,
        val reason: FailureReason? = null
    ) : ContentRequestResult()
}

sealed class FailureReason {
    object NoActivity : FailureReason()
    object NotHandled : FailureReason()
    object AlreadyInProgress : FailureReason()
    object NotSupported : FailureReason()
}

sealed class DelegationReason {
    object Default : DelegationReason()
}
