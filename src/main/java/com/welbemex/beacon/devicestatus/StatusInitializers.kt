package com.welbemex.beacon.devicestatus

import android.bluetooth.BluetoothAdapter
import java.util.concurrent.atomic.AtomicBoolean

/** The Bluetooth adapter's state when first asked. */
object StatusInitializer : () -> Int {
    override fun invoke(): Int = BluetoothAdapter.getDefaultAdapter()?.state ?: BluetoothAdapter.ERROR
}

/** Whether a prompt is being shown. */
object PromptStateInitializer : () -> AtomicBoolean {
    override fun invoke() = AtomicBoolean(false)
}
