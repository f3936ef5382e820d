package app.dependencies

import app.content2.ContentHolder
import app.content2.UpdateActiveIndexCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

    class SwitchTabJob(
        private val scope: CoroutineScope,
        private val dependencies: EntryPointDependenciesImpl,
        private val tabIndex: Int,
        private val tab: ContentHolder
    ) {
        suspend fun run() {
            // This is not awaited, so run() goes straight on to the update below while this waits
            // for tabIndex.
            scope.launch {
                dependencies.waitForTabChange(tabIndex)
                dependencies.getContentRouter().addContentRequest(tab)
            }
            val router = dependencies.getContentRouter()
            // Launched in the router's scope rather than the scope passed in.
            router.scope.launch(block = UpdateActiveIndexCoroutine(router, tabIndex, false, null))
        }
    }
