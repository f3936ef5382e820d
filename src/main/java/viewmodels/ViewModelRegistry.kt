package viewmodels

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import toolbar.ToolbarViewModel
import welbemex.tordelor.activity.ActivityResultEvent

/** The app's shared view models. */
class ViewModelRegistry {
    /** The toolbar view model of the screen shown, once the screen has made it. */
    @JvmField
    val toolbarViewModel = MutableStateFlow<ToolbarViewModel?>(null)

    /** The results of the activities the app started for a result, as the activity hands them on. */
    @JvmField
    val activityResults = MutableSharedFlow<ActivityResultEvent>(extraBufferCapacity = 16)

    fun dispatch(event: ActivityResultEvent) {
        activityResults.tryEmit(event)
    }
}
