/*
 * Bridges a navigation bar's item selections into a producer channel of MenuItem values. It
 * suspends in awaitClose until the channel closes, then removes the selection listener.
 */
package welbemex.tordelor.content.viewbinding

import android.view.MenuItem
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import com.google.android.material.navigation.NavigationBarView

/**
 * Implementation for itemSelections
 */
class ItemSelectionsCoroutine(private val navigationBar: NavigationBarView) : suspend (ProducerScope<MenuItem>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<MenuItem>) {
        navigationBar.setOnItemSelectedListener { item ->
            scope.trySend(item)
            // Returning true tells the bar to display the item as selected, even when trySend
            // failed because the channel was closed or full.
            true
        }

        // The unbind action clears the listener set above, leaving the bar with none.
        scope.awaitClose(ItemSelectionsUnbindAction(navigationBar))
    }

    class ItemSelectionsUnbindAction(
            private val navigationBar: NavigationBarView
    ) : () -> Unit {
        override fun invoke() {
            navigationBar.setOnItemSelectedListener(null)
        }
    }
}
