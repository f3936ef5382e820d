package viewmodels

import kotlinx.coroutines.flow.MutableStateFlow
import toolbar.ToolbarViewModel

/** The app's shared view models. */
class ViewModelRegistry {
    /** The toolbar view model of the screen shown, once the screen has made it. */
    @JvmField
    val toolbarViewModel = MutableStateFlow<ToolbarViewModel?>(null)
}
