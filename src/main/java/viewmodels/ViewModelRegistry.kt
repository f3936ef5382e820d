package viewmodels

import kotlinx.coroutines.flow.MutableSharedFlow
import toolbar.ToolbarViewModel
import welbemex.tordelor.activity.ActivityResult

/**
 * The app's shared view models: the toolbar's, made on first use; the results of the activities the
 * app started go on to [activityResults].
 */
class ViewModelRegistry(
    @JvmField val toolbarViewModel: Lazy<ToolbarViewModel>,
    @JvmField val activityResults: MutableSharedFlow<ActivityResult>
) {
    fun dispatch(event: ActivityResult) {
        activityResults.tryEmit(event)
    }
}
