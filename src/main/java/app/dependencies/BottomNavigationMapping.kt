/*
 * Maps each screen state from source to its bottom navigation, one emission per source value;
 * every collect starts a new collection of source.
 */
package app.dependencies

import app.navigation.BottomNavigation
import app.navigation.ScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

    class BottomNavigationMapping(
        private val source: Flow<ScreenState?>
    ) : Flow<BottomNavigation?> {
        override suspend fun collect(collector: FlowCollector<BottomNavigation?>) {
            source.collect(BottomNavigationCollector(collector))
        }

        class BottomNavigationCollector(
            private val collector: FlowCollector<BottomNavigation?>
        ) : FlowCollector<ScreenState?> {
            override suspend fun emit(value: ScreenState?) {
                // A null state is passed on as null rather than dropped, so downstream emissions
                // stay one-for-one with source.
                collector.emit(value?.bottomNavigation)
            }
        }
    }
