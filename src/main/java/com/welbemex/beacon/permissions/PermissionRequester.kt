package com.welbemex.beacon.permissions

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import appinfo.appDisplayName
import com.welbemex.beacon.R

/** Asks for the proximity permissions from [activity], with one request code per permission. */
class PermissionRequester(
    val activity: Activity,
    val foregroundLocationRequestCode: Int,
    val backgroundLocationRequestCode: Int,
    val bluetoothScanRequestCode: Int,
    private val openSettings: () -> Unit
) {
    /** Set when the user turned down the settings dialog for the location permissions. */
    var locationDeclined = false

    /** Set when the user turned down the settings dialog for the Bluetooth scan permission. */
    var bluetoothScanDeclined = false

    /** After a permanent denial of the location: sends the user to the app's settings, if they agree. */
    fun showAppSettingsDialog() {
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.location_permission_settings_message_format, appDisplayName()))
            .setPositiveButton(R.string.settings, SettingsClickListener(this, LOCATION))
            .setNegativeButton(R.string.cancel, CancelClickListener(this, LOCATION))
            .show()
    }

    fun openSettings() = openSettings.invoke()

    companion object {
        const val LOCATION = 0
        const val BLUETOOTH_SCAN = 1
    }
}
