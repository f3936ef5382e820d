package com.welbemex.beacon

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.welbemex.beacon.dependencies.AppDependencies
import com.welbemex.beacon.dependencies.DependenciesProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/** Refreshes the proximity messages once, within [ServiceStopTimer]'s limit, then stops. */
class UpdateMessagesService : Service() {
    val dependencies: AppDependencies by lazy { DependenciesProvider.get(this) }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scope.launch {
            try {
                ServiceStopTimer(this@UpdateMessagesService).run()
            } catch (e: Exception) {
                Timber.e(e, "Message refresh failed")
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
