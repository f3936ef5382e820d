package com.welbemex.beacon.devicestatus

import android.content.IntentSender

/**
 * Starts an IntentSender for a result from the activity the prompter provides.
 */
class StartIntentSenderCoroutine(
  private val prompter: GeofenceStatusPrompter,
  private val sender: IntentSender,
  private val requestCode: Int) {

  suspend fun run() {
    val activity = prompter.awaitActivity()
    // There is no fill-in intent and all flag values are zero, so the sender's intent is used as
    // built. The result comes back to the activity under requestCode.
    activity.startIntentSenderForResult(sender, requestCode, null, 0, 0, 0)
  }
}
