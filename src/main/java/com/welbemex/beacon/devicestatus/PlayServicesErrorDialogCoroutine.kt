package com.welbemex.beacon.devicestatus

import com.welbemex.beacon.R
import com.welbemex.beacon.playservicesgeofence.PlayServicesException

/**
 * Constructs and shows a dialog with the message of a Play Services exception.
 */
class PlayServicesErrorDialogCoroutine(
  private val prompter: GeofenceStatusPrompter,
  private val error: PlayServicesException) {

  suspend fun run() {
    val dialog = prompter.dialogBuilder()

    // The message comes straight from the exception instead of a string resource, so it may be
    // unlocalized.
    dialog.setMessage(error.errorMessage)
    dialog.setPositiveButton(R.string.ok, null)
    dialog.show()
  }
}
