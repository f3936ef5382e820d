package com.welbemex.beacon.devicestatus

import com.welbemex.beacon.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows a dialog telling the user that Bluetooth is disabled, with an action that opens the
 * prompter's intent.
 */
class BluetoothDisabledDialogCoroutine(
  private val prompter: BluetoothServiceStatusPrompter) {

  suspend fun run() {
    val dialog = prompter.dialogBuilder()

    dialog.setMessage(R.string.bluetooth_service_disabled_dialog_message)
    // The click arguments are ignored; starting the activity runs as a new coroutine on Main in
    // the prompter's scope.
    dialog.setPositiveButton(R.string.bluetooth_service_disabled_dialog_action) { _, _ ->
      prompter.scope.launch(Dispatchers.Main) { StartActivityCoroutine(prompter).run() }
    }
    dialog.setNegativeButton(R.string.cancel, null)
    dialog.show()
  }
}
