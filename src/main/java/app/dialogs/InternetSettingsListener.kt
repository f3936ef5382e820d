package app.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/**
 * The Settings button of the "not connected" dialog: opens the system's network settings.
 * [case] is the button's case id in the dialog's shared listener shape (3 here).
 */
class InternetSettingsListener(
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") case: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }
}
