package welbemex.tordelor.content.viewbinding

import android.view.MenuItem
import kotlinx.coroutines.channels.ProducerScope as r_2
import kotlinx.coroutines.channels.awaitClose
import com.google.android.material.navigation.NavigationBarView as f_2

/**
 * Implementation for itemSelections
 */
class ItemSelectionsCoroutine(private val spinner: f_2) : suspend (r_2<MenuItem>) -> Unit {
    override suspend fun invoke(scope: r_2<MenuItem>) {
        spinner.setOnItemSelectedListener { item ->
            scope.trySend(item)
            // True is returned for every item, whether or not trySend succeeded.
            true
        }

        // The unbind action clears the listener set above, leaving the spinner with none.
        scope.awaitClose(ItemSelectionsUnbindAction(spinner))
    }

    class ItemSelectionsUnbindAction(
            private val spinner: f_2
    ) : () -> Unit {
        override fun invoke() {
            spinner.setOnItemSelectedListener(null)
        }
    }
}
