package welbemex.tordelor.content.viewbinding

import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.Continuation

/** The toolbar binder's name for [NavigationClicksCoroutine]: the clicks on the toolbar's navigation icon. */
class ToolbarNavigationClicks(
    toolbar: Toolbar,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (ProducerScope<Unit>) -> Unit {
    private val clicks = NavigationClicksCoroutine(toolbar)

    override suspend fun invoke(scope: ProducerScope<Unit>) = clicks(scope)
}
