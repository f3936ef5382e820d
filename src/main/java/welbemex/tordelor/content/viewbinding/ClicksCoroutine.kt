package welbemex.tordelor.content.viewbinding

import android.view.View
import kotlinx.coroutines.channels.ProducerScope as r_2
import kotlinx.coroutines.channels.awaitClose

class ClicksCoroutine(
    private val view: View
) : suspend (r_2<Unit>) -> Unit {
    override suspend fun invoke(scope: r_2<Unit>) {
        // The trySend result is ignored, so a click that fails to send is not retried.
        view.setOnClickListener {
            scope.trySend(Unit)
        }

        // The unbind action removes this listener.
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
