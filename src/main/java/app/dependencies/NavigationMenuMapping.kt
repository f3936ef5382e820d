/*
 * Maps each screen state from source to its navigation menu, one emission per source value; every
 * collect starts a new collection of source.
 */
package app.dependencies

import app.navigation.NavigationMenu
import app.navigation.ScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

    class NavigationMenuMapping(
        private val source: Flow<ScreenState?>
    ) : Flow<NavigationMenu?> {
        override suspend fun collect(collector: FlowCollector<NavigationMenu?>) {
            source.collect(NavigationMenuCollector(collector))
        }

        class NavigationMenuCollector(
            private val collector: FlowCollector<NavigationMenu?>
        ) : FlowCollector<ScreenState?> {
            override suspend fun emit(value: ScreenState?) {
                // A null state is forwarded as a null menu rather than filtered out.
                collector.emit(value?.navigationMenu)
            }
        }
    }
