package app.content2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toolbar.ToolbarUiState
import toolbar.ToolbarViewModel
import ya.map

class ResultCollector(private val target: ToolbarViewModel) {
    suspend fun collect(value: ToolbarUiState) {
        // Switches to Main so menu items are always updated on the main thread.
        withContext(Dispatchers.Main) {
            target.menuItems.update(value.map())
        }
    }
}
