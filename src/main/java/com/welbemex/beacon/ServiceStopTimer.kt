package com.welbemex.beacon

import kotlinx.coroutines.withTimeout

/**
 * Refreshes messages for [service] within a time limit and stops the service afterwards,
 * whether or not the refresh succeeded.
 */
class ServiceStopTimer(private val service: UpdateMessagesService) {
	suspend fun run() {
		try {
			// After 30000 ms (30 s) withTimeout cancels the refresh and throws
			// TimeoutCancellationException to the caller.
			withTimeout(30000L) {
				MessageRefreshTask(service).run()
			}
		} finally {
			// This runs on success, timeout or error, so the service is always stopped once run
			// ends.
			service.stopSelf()
		}
	}
	
	class MessageRefreshTask(private val service: UpdateMessagesService) {
		suspend fun run() = service.dependencies.messageRepository.refresh()
	}
}
