/*
 * Runs one background job that refreshes the message repository, reporting success when the
 * refresh returns and failure when it throws any Exception, which WorkManager does not retry.
 */
package com.welbemex.beacon

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.welbemex.beacon.dependencies.AppDependencies
import com.welbemex.beacon.dependencies.DependenciesProvider

/**
 * A [UpdateMessagesWorker] refreshes messages from the server in the background.
 */
class UpdateMessagesWorker(appContext: Context, params: WorkerParameters):
	CoroutineWorker(appContext, params)
{
	/**
	 * Resolved on first use, so the dependency lookup happens when doWork first runs rather than
	 * when the worker is constructed.
	 */
	private val dependencies: AppDependencies by lazy { DependenciesProvider.get(appContext) }

	override suspend fun doWork(): Result
	{
		return try {
			dependencies.messageRepository.refresh()
			Result.success()
		} catch (ex: Exception) {
			Result.failure()
		}
	}
}
