/*
 * Wires the proximity feature's objects around one Application. A shared coroutine scope and
 * activity monitor feed both status prompters. The database, message repository and campaign
 * manager are built lazily on first use, each from the one before it. Construction also starts a
 * DeviceStatusMonitor. initialize routes log output to Timber, and startRefreshing schedules
 * periodic message updates and runs one at once.
 */
package com.welbemex.beacon.dependencies

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import api.ApiRequestRunner
import com.squareup.sqldelight.EnumColumnAdapter
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.welbemex.beacon.UpdateMessagesService
import com.welbemex.beacon.UpdateMessagesWorker
import com.welbemex.beacon.common.database.beacon.BeaconDatabase
import com.welbemex.beacon.common.framework.logging.NotificationLogger
import com.welbemex.beacon.devicestatus.BluetoothServiceStatusPrompter
import com.welbemex.beacon.devicestatus.DeviceStatusMonitor
import com.welbemex.beacon.devicestatus.GeofenceStatusPrompter
import com.welbemex.beacon.messages.CampaignManager
import com.welbemex.beacon.messages.MessageNotifier
import com.welbemex.beacon.messages.MessageRepository
import com.welbemex.beacon.permissions.PermissionPreferences
import com.welbemex.beacon.playservicesgeofence.PlayServicesErrorHandler
import com.welbemex.common.database.MessageRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber
import urls.KgoUrlCreator
import welbemex.tordelor.activity.ActivityLifecycleMonitor
import java.util.concurrent.TimeUnit

/** What the proximity part runs on: one per application, from [DependenciesProvider]. */
class AppDependencies(val application: Application) {
    /**
     * SupervisorJob keeps one failed child coroutine, such as a prompt, from cancelling the others
     * launched on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Shared by both prompters, so their dialogs attach to whichever activity is currently in
     * front.
     */
    private val activities = ActivityLifecycleMonitor(application)
    private val bluetoothPrompter = BluetoothServiceStatusPrompter(application, scope, activities)

    val permissionPreferences = PermissionPreferences(application)

    val playServicesErrorHandler = PlayServicesErrorHandler(GeofenceStatusPrompter(application, scope, activities))

    val database: BeaconDatabase by lazy {
        // Both enum columns of MessageTable are stored as text by constant name through
        // EnumColumnAdapter.
        val adapter = MessageRecord.Adapter(EnumColumnAdapter(), EnumColumnAdapter())
        BeaconDatabase(AndroidSqliteDriver(BeaconDatabase.Schema.INSTANCE, application, DATABASE_NAME), adapter)
    }

    val messageRepository: MessageRepository by lazy {
        // The base URL is read whenever the runner invokes this lambda, not here; the !! throws if
        // getBaseUrl is null at that moment.
        MessageRepository(database, ApiRequestRunner { KgoUrlCreator.getBaseUrl!!.invoke() }, MessageNotifier(application))
    }

    private val campaigns by lazy { CampaignManager(messageRepository) }

    init {
        // The monitor is created only for what its constructor sets up; no reference to it is
        // kept.
        DeviceStatusMonitor(application, DependenciesProvider(), bluetoothPrompter)
    }

    /** Sends the proximity part's log lines to the app's log. */
    fun initialize() {
        // Only the message argument is logged. The first argument is ignored by both loggers, and
        // the error logger attaches the third one only when it is a Throwable.
        NotificationLogger.infoLogger = { _: Any?, message: Any?, _: Any? -> Timber.i("%s", message); Unit }
        NotificationLogger.errorLogger = { _: Any?, message: Any?, error: Any? -> Timber.e(error as? Throwable, "%s", message); Unit }
    }

    fun dismissMessage(id: String) = messageRepository.dismiss(id)

    fun bluetoothServiceStatusPrompter() = bluetoothPrompter

    fun campaignManager() = campaigns

    /** Keeps the messages fresh: now in [UpdateMessagesService], then in the background every few hours. */
    fun startRefreshing(context: Context) {
        // KEEP leaves an already enqueued job under REFRESH_WORK in place, so calling this on
        // every start does not reset the six-hour period.
        WorkManager.getInstance(application).enqueueUniquePeriodicWork(
            REFRESH_WORK, ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<UpdateMessagesWorker>(REFRESH_HOURS, TimeUnit.HOURS).build()
        )
        // Starts an immediate update alongside the periodic one.
        context.startService(Intent(context, UpdateMessagesService::class.java))
    }

    companion object {
        const val DATABASE_NAME = "beacon.db"
        const val REFRESH_WORK = "updateMessages"
        const val REFRESH_HOURS = 6L
    }
}
