/*
 * Maps each page config to whether its record is a tab bar holding an item named "messaging", so
 * collectors see one Boolean per upstream value.
 */
package app.content

import app.model.PageConfig
import app.model.TabBarRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class HasMessagingFlow(
  private val upstream: StateFlow<PageConfig?>
) : Flow<Boolean> {

  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(MessagingCollector(collector))
  }

  class MessagingCollector(
    private val collector: FlowCollector<Boolean>
  ) : FlowCollector<PageConfig?> {

    override suspend fun emit(value: PageConfig?) {
      // A null config, a record that is not a tab bar, or null items all yield false.
      val hasMessaging = (value?.record as? TabBarRecord)
        ?.items
        ?.any { it.name == "messaging" } ?: false

      collector.emit(hasMessaging)
    }
  }
}
