/*
 * Emits Unit for each tap on a toolbar's navigation button. invoke sets the navigation click
 * listener, replacing any the toolbar had, then suspends in awaitClose until the channel closes
 * and the unbind action removes it.
 */
package welbemex.tordelor.content.viewbinding

import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

/**
 * Implementation for navigationClicks
 */
class NavigationClicksCoroutine(private val toolbar: Toolbar) : suspend (ProducerScope<Unit>) -> Unit {
    /** The form the toolbar binder calls, with an unused continuation. */
    constructor(toolbar: Toolbar, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(toolbar)

    override suspend fun invoke(scope: ProducerScope<Unit>) {
        toolbar.setNavigationOnClickListener {
            // trySend never suspends, so a tap that arrives when the channel cannot accept it is
            // dropped rather than blocking the UI thread.
            scope.trySend(Unit)
        }

        scope.awaitClose(NavigationClicksUnbindAction(toolbar))
    }

    class NavigationClicksUnbindAction(
            private val toolbar: Toolbar
    ) : () -> Unit {
        override fun invoke() {
            toolbar.setNavigationOnClickListener(null)
        }
    }
}
