/*
 * Switches to a tab by launching two coroutines and returning without waiting for either. One, in
 * scope, suspends in waitForTabChange for tabIndex and then submits the tab to the content router.
 * The other, in the router's scope, runs UpdateActiveIndexCoroutine for tabIndex.
 */
package app.dependencies

import app.content.ContentHolder
import app.content.UpdateActiveIndexCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

    class SwitchTabJob(
        private val scope: CoroutineScope,
        private val dependencies: EntryPointDependenciesImpl,
        private val tabIndex: Int,
        private val tab: ContentHolder
    ) : suspend (CoroutineScope) -> Unit {
        /** The form the tab switch dispatcher launches: in the container's scope. */
        constructor(
            dependencies: EntryPointDependenciesImpl,
            tabIndex: Int,
            tab: ContentHolder,
            @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
        ) : this(dependencies.coroutineScope, dependencies, tabIndex, tab)

        override suspend fun invoke(scope: CoroutineScope) = run()

        suspend fun run() {
            scope.launch {
                dependencies.waitForTabChange(tabIndex)
                dependencies.getContentRouter().submit(tab)
            }
            // launch returns at once, so this update can run while the first coroutine is still
            // waiting for the tab change.
            val router = dependencies.getContentRouter()
            router.scope.launch(block = UpdateActiveIndexCoroutine(router, tabIndex, false, null))
        }
    }
