package presenter

import androidx.fragment.app.DialogFragment

/** Shows content in a dialog over the screen; [dialog] is the one shown, if any. */
class ContentPresenter {
    @JvmField
    var dialog: DialogFragment? = null
}
