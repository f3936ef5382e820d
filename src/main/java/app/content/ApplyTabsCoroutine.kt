package app.content

import bottomnav.TabEntry
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shows the tabs' entries in the bottom navigation (on the main thread). */
class ApplyTabsCoroutine(
    private val initializer: ContentInitializer,
    private val entries: List<TabEntry>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = initializer.bottomNavigationViewModel.setEntries(entries)
}
