package app.channels

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.SendChannel

/**
 * Sends an element to this [SendChannel] by suspending with [SendChannel.send], and returns
 * either a successful [ChannelResult] when the element was sent, or a closed [ChannelResult]
 * holding the exception thrown by [send].
 */
@OptIn(InternalCoroutinesApi::class)
suspend fun <T : Any?> SendChannel<T>.trySendBlockingCoroutine(element: T): ChannelResult<Unit> =
  try {
    send(element)
    ChannelResult.success(Unit)
  } catch (expected: Throwable) {
    // Any exception from send, including the channel's close cause, comes back as a closed result
    // instead of propagating to the caller.
    ChannelResult.closed(expected)
  }
