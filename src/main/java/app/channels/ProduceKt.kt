package app.channels

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Suspends the producer coroutine until this scope's channel is closed or cancelled,
 * then invokes [block], also when the suspension ends with an exception.
 */
suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
  // The context of the calling continuation, not the scope's own context.
  if (kotlin.coroutines.coroutineContext[Job] !== this) throw IllegalStateException("awaitClose() can only be invoked from the producer context")

  try {
    // Resumes once when the channel closes. Cancelling the producer ends the wait with an
    // exception, and the finally block still runs.
    suspendCancellableCoroutine<Unit> { continuation -> invokeOnClose { continuation.resume(Unit) } }
  } finally {
    block()
  }
}
