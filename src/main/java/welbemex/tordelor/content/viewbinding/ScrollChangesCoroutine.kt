package welbemex.tordelor.content.viewbinding

import android.view.View
import kotlinx.coroutines.channels.ProducerScope as r_2
import kotlinx.coroutines.channels.awaitClose

/**
 * Implementation for scrollChanges
 */
class ScrollChangesCoroutine(private val view: View) : suspend (r_2<Unit>) -> Unit {
    override suspend fun invoke(scope: r_2<Unit>) {
        // All scroll positions are discarded; each change only sends Unit, and failed sends are
        // ignored.
        view.setOnScrollChangeListener { _, _, _, _, _ ->
            scope.trySend(Unit)
        }

        // The unbind action clears the scroll listener set above.
        scope.awaitClose(ScrollChangesUnbindAction(view))
    }

    class ScrollChangesUnbindAction(
            private val view: View
    ) : () -> Unit {
        override fun invoke() {
            view.setOnScrollChangeListener(null)
        }
    }
}
