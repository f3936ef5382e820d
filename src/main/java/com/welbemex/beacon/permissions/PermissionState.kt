package com.welbemex.beacon.permissions

import android.Manifest
import android.os.Build
import androidx.core.app.ActivityCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Where the proximity permission prompt stands, and the requests it makes on [scope]. */
class PermissionState(
    val scope: CoroutineScope,
    val preferences: PermissionPreferences,
    val requester: PermissionRequester,
    private val dismissAction: () -> Unit
) {
    /** The outcome of one check: whether the permission is [granted], and whether a request is under way. */
    data class CheckResult(val granted: Boolean, val requesting: Boolean)

    val foregroundLocationDeclined: Boolean get() = requester.locationDeclined
    val backgroundLocationDeclined: Boolean get() = requester.locationDeclined
    val bluetoothScanDeclined: Boolean get() = requester.bluetoothScanDeclined

    /** From Android S the Bluetooth permissions are asked for together with the location. */
    suspend fun requestForegroundLocationPermission() = request(
        if (Build.VERSION.SDK_INT >= 31) {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        },
        requester.foregroundLocationRequestCode
    )

    suspend fun requestBackgroundLocationPermission() =
        request(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), requester.backgroundLocationRequestCode)

    suspend fun requestBluetoothScanPermission() =
        request(arrayOf(Manifest.permission.BLUETOOTH_SCAN), requester.bluetoothScanRequestCode)

    fun dismissAction() = dismissAction.invoke()

    private suspend fun request(permissions: Array<String>, requestCode: Int) = withContext(Dispatchers.Main) {
        ActivityCompat.requestPermissions(requester.activity, permissions, requestCode)
    }
}
