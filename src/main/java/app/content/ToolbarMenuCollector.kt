/*
 * Copies each toolbar UI state's menu items into the toolbar view model on the main dispatcher.
 */
package app.content

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toolbar.ToolbarUiState
import toolbar.ToolbarViewModel

class ToolbarMenuCollector(private val target: ToolbarViewModel) {
    suspend fun collect(value: ToolbarUiState) {
        withContext(Dispatchers.Main) {
            target.menuItems.update(value.menuItems)
        }
    }
}

/** Sets [value] as the LiveData's value (on the main thread). */
fun <T> MutableLiveData<T>.update(value: T) {
    // LiveData.setValue must run on the main thread, so callers switch there first, as collect
    // does.
    this.value = value
}
