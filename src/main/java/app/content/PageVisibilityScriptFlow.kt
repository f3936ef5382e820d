/*
 * Turns each resumed flag into a JavaScript snippet that dispatches a window event named pageshow
 * for true and pagehide for false.
 */
package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageVisibilityScriptFlow(
  private val upstream: LifecycleResumedFlow,
) : Flow<String> {

  override suspend fun collect(collector: FlowCollector<String>) {
    upstream.collect(PageVisibilityScriptCollector(collector))
  }

  class PageVisibilityScriptCollector(
    private val collector: FlowCollector<String>
  ) : FlowCollector<Boolean> {

    /**
     * The last two initEvent arguments make the event non-bubbling and non-cancelable.
     */
    override suspend fun emit(value: Boolean) {
      """var evt = document.createEvent('Event');
evt.initEvent('${if (value) "pageshow" else "pagehide"}', false, false);
window.dispatchEvent(evt);""".let { collector.emit(it) }
    }
  }
}
