/*
 * Turns a view's clicks into a stream of Unit values. invoke installs a click listener that offers
 * Unit to the producer channel, then suspends in awaitClose until the channel closes, when the
 * unbind action clears the listener.
 */
package welbemex.tordelor.content.viewbinding

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

class ClicksCoroutine(
    private val view: View
) : suspend (ProducerScope<Unit>) -> Unit {
    /** The form the Java binders call, with an unused continuation. */
    constructor(view: View, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(view)

    override suspend fun invoke(scope: ProducerScope<Unit>) {
        view.setOnClickListener {
            scope.trySend(Unit)
        }

        scope.awaitClose(ClicksUnbindAction(view))
    }

    class ClicksUnbindAction(
        private val view: View
    ) : () -> Unit {
        override fun invoke() {
            view.setOnClickListener(null)
        }
    }
}
