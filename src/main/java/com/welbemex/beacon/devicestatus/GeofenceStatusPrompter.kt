package com.welbemex.beacon.devicestatus

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import welbemex.tordelor.activity.ActivityLifecycleMonitor

/** Tells the user about a Google Play services failure of the geofencing, or lets them resolve it. */
class GeofenceStatusPrompter(context: Context, scope: CoroutineScope, activities: ActivityLifecycleMonitor) :
    StatusPrompter(context, scope, activities)
