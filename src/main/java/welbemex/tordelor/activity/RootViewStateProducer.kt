/*
 * Turns a view's attach and detach callbacks into a stream of booleans for a producer scope.
 * Invoking it sends the view's current attach state first, then true or false on each change, and
 * keeps its listener until the scope closes.
 */
package welbemex.tordelor.activity

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

/** Sends whether the screen's root view is attached to its window, now and on each change. */
class RootViewStateProducer(
    private val root: View,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (ProducerScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Boolean>) {
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                scope.trySend(true)
            }

            override fun onViewDetachedFromWindow(view: View) {
                scope.trySend(false)
            }
        }
        root.addOnAttachStateChangeListener(listener)
        // The listener is added before the current state is read, so a change in between is not
        // lost; at worst the same value arrives twice.
        scope.trySend(root.isAttachedToWindow)
        // Suspends until the scope's channel closes, then removes the listener so the view stops
        // sending to a dead scope.
        scope.awaitClose { root.removeOnAttachStateChangeListener(listener) }
    }
}
