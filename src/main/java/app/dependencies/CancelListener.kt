package app.dependencies

import android.app.Activity
import android.content.DialogInterface

/** The Cancel button of the "not connected" dialog: closes the dialog. [case] is its case id (0). */
class CancelListener(
    @Suppress("UNUSED_PARAMETER") activity: Activity,
    @Suppress("UNUSED_PARAMETER") case: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
