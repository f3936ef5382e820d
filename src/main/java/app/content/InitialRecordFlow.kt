/*
 * Emits the record of each page config, or null for a null config, and because the upstream is a
 * StateFlow, collection starts with its current value and never completes on its own.
 */
package app.content

import app.model.PageConfig
import app.model.PageRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class InitialRecordFlow(
  private val upstream: StateFlow<PageConfig?>,
) : Flow<PageRecord?> {

  override suspend fun collect(collector: FlowCollector<PageRecord?>) {
    upstream.collect(InitialRecordCollector(collector))
  }

  class InitialRecordCollector(private val collector: FlowCollector<PageRecord?>) :
    FlowCollector<PageConfig?> {

    override suspend fun emit(value: PageConfig?) = collector.emit(value?.record)
  }
}
