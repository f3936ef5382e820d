package viewmodels

import kotlinx.coroutines.flow.MutableSharedFlow
import toolbar.ToolbarViewModel
import welbemex.tordelor.activity.ActivityResultEvent

/**
 * The app's shared view models: the toolbar's, made on first use; the results of the activities the
 * app started go on to [activityResults].
 */
class ViewModelRegistry(
    @JvmField val toolbarViewModel: Lazy<ToolbarViewModel>,
    @JvmField val activityResults: MutableSharedFlow<ActivityResultEvent>
) {
    fun dispatch(event: ActivityResultEvent) {
        activityResults.tryEmit(event)
    }
}
