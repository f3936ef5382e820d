package com.welbemex.beacon.devicestatus

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import welbemex.tordelor.activity.ActivityLifecycleMonitor

/** Tells the user about a device status, over the activity in front. */
abstract class StatusPrompter(
    val context: Context,
    val scope: CoroutineScope,
    private val activities: ActivityLifecycleMonitor
) {
    /** Whether an activity is in front to show a dialog on. */
    fun canShowDialog(): Boolean = activities.currentActivity != null

    fun dialogBuilder(): AlertDialog.Builder = AlertDialog.Builder(activities.currentActivity!!)

    /** The activity to start from, waiting for one to come to the front. */
    suspend fun awaitActivity(): Activity = activities.getActivity()
}
