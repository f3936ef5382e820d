/*
 * Reports scroll changes of a view as bare Unit signals, discarding the coordinates the listener
 * receives. invoke registers the listener, waits in awaitClose, and on close the unbind action
 * sets the listener back to null.
 */
package welbemex.tordelor.content.viewbinding

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Implementation for scrollChanges
 */
class ScrollChangesCoroutine(private val view: View) : suspend (ProducerScope<Unit>) -> Unit {
    /** The form the web view binder calls, with an unused continuation. */
    constructor(view: View, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(view)

    override suspend fun invoke(scope: ProducerScope<Unit>) {
        view.setOnScrollChangeListener { _, _, _, _, _ ->
            scope.trySend(Unit)
        }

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
