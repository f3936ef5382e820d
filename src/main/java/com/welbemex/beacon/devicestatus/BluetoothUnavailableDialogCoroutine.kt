package com.welbemex.beacon.devicestatus

import com.welbemex.beacon.R

/**
 * Constructs and shows a dialog telling the user that Bluetooth is unavailable.
 */
class BluetoothUnavailableDialogCoroutine(
  private val prompter: BluetoothServiceStatusPrompter) {

  /**
   * Unlike the disabled dialog, this one offers no action that opens the prompter's intent.
   */
  suspend fun run() {
    val dialog = prompter.dialogBuilder()

    dialog.setMessage(R.string.bluetooth_service_unavailable_dialog_message)
    dialog.setPositiveButton(R.string.ok, null)
    dialog.show()
  }
}
