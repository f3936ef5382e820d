package presenter

import androidx.fragment.app.DialogFragment
import app.content.ContentRequest

/**
 * Shows content in a dialog over the screen; [dialog] is the one shown, if any. [content] makes and
 * shows the dialog for a request (null when there is no screen to show it on).
 */
class ContentPresenter @JvmOverloads constructor(private val content: ((ContentRequest) -> DialogFragment?)? = null) {
    @JvmField
    var dialog: DialogFragment? = null

    /** Shows [request] as modal content, in place of the modal content shown now. */
    fun present(request: ContentRequest) {
        val show = content ?: return
        dialog?.dismissAllowingStateLoss()
        dialog = show(request)
    }
}
