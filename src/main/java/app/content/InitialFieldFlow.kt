/*
 * Emits the field of each upstream field state, or null for a null state, one value per upstream
 * emission.
 */
package app.content

import app.field.Field
import app.field.FieldState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InitialFieldFlow(
  private val upstream: Flow<FieldState?>,
) : Flow<Field?> {

  override suspend fun collect(collector: FlowCollector<Field?>) {
    upstream.collect(InitialFieldCollector(collector))
  }

  class InitialFieldCollector(private val collector: FlowCollector<Field?>) :
    FlowCollector<FieldState?> {

    /**
     * Upstream suspends until this downstream emit returns.
     */
    override suspend fun emit(value: FieldState?) = collector.emit(value?.field)
  }
}
