package com.welbemex.beacon.devicestatus

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import welbemex.tordelor.activity.ActivityLifecycleMonitor

/** Asks the user to turn Bluetooth on; [intent] is the system's request to enable it. */
class BluetoothServiceStatusPrompter(context: Context, scope: CoroutineScope, activities: ActivityLifecycleMonitor) :
    StatusPrompter(context, scope, activities) {
    val intent: Lazy<Intent> = lazy { Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE) }
}
