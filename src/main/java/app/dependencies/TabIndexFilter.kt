/*
 * Passes on only source values equal to targetTab, so collectors see the target index each time it
 * arrives and nothing else.
 */
package app.dependencies

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

    class TabIndexFilter(
        private val source: Flow<Int?>,
        private val targetTab: Int
    ) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            source.collect(TabIndexCollector(collector, targetTab))
        }

        class TabIndexCollector(
            private val collector: FlowCollector<Int>,
            private val targetTab: Int
        ) : FlowCollector<Int?> {
            override suspend fun emit(value: Int?) {
                // Example: with targetTab 2, source values 1, null, 2, 2 emit 2 and 2.
                if (value != null && value == targetTab) collector.emit(value)
            }
        }
    }
