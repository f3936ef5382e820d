/*
 * Maps each content item from source to its id; every collect starts a new collection of source.
 */
package app.dependencies

import app.content.ContentItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

    class ContentIdMapping(
        private val source: Flow<ContentItem?>
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect(ContentIdCollector(collector))
        }

        class ContentIdCollector(
            private val collector: FlowCollector<String?>
        ) : FlowCollector<ContentItem?> {
            override suspend fun emit(value: ContentItem?) {
                // A null item yields a null id instead of being skipped, so each source value
                // gives one emit.
                collector.emit(value?.id)
            }
        }
    }
