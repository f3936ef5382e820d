package com.welbemex.beacon.devicestatus

/**
 * Starts the prompter's intent from the activity the prompter provides.
 */
class StartActivityCoroutine(
  private val prompter: BluetoothServiceStatusPrompter) {

  suspend fun run() {
    val activity = prompter.awaitActivity()
    // The intent is read from the prompter on each run, not captured at construction.
    activity.startActivity(prompter.intent.value)
  }
}
