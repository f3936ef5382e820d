package com.welbemex.beacon.permissions

import android.content.DialogInterface

/** Opens the app's settings, where the user can grant the permission of [kind]. */
class SettingsClickListener(private val requester: PermissionRequester, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        requester.openSettings()
    }
}

/** The user turned down the permission of [kind]: it is not asked for again, and the prompt ends. */
class CancelClickListener(private val requester: PermissionRequester, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == PermissionRequester.BLUETOOTH_SCAN) requester.bluetoothScanDeclined = true else requester.locationDeclined = true
        requester.activity.finish()
    }
}
