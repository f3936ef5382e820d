/*
 * Follows the bottom navigation's selected index and makes each new, non-null index the tab
 * manager's active pipeline.
 */
package app.content

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class SelectedTabObserver(private val initializer: ContentInitializer) {
    suspend fun run() {
        // Repeated indexes are dropped, so only a change starts an update, which runs in the
        // manager's scope rather than this collector's coroutine; an index with no pipeline is
        // ignored by the manager.
        initializer.contentTabBottomNavigationViewModel.selectedIndex.asFlow()
            .filterNotNull()
            .cancellable()
            .distinctUntilChanged()
            .collectLatest { index ->
                initializer.tabManager.scope.launch {
                    UpdateActiveIndexCoroutine(
                        manager = initializer.tabManager,
                        newIndex = index,
                        setAsActive = false
                    ).invoke()
                }
            }
    }
}
