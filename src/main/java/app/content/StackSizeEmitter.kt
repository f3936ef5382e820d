/*
 * Forwards each stack size it receives into a producer's channel, suspending while send waits.
 */
package app.content

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class StackSizeEmitter(
    private val flow: ProducerScope<Int>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        flow.send(value)
    }
}
