/*
 * Emits the text of each text content value, or null when the content is null.
 */
package app.content

import app.model.TextContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class InitialStringFlow(
  private val upstream: StateFlow<TextContent?>,
) : Flow<String?> {

  override suspend fun collect(collector: FlowCollector<String?>) {
    // Collecting a StateFlow delivers its current value first and does not complete by itself.
    upstream.collect(InitialStringCollector(collector))
  }

  class InitialStringCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<TextContent?> {

    override suspend fun emit(value: TextContent?) = collector.emit(value?.text)
  }
}
