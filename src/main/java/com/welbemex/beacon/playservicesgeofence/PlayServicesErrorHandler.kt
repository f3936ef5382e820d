/*
 * Handles a Play services failure in a coroutine on the prompter's scope, on the main thread. A
 * failure with a resolution starts its intent sender with RESOLUTION_REQUEST_CODE; otherwise a
 * dialog shows the error message.
 */
package com.welbemex.beacon.playservicesgeofence

import com.welbemex.beacon.devicestatus.GeofenceStatusPrompter
import com.welbemex.beacon.devicestatus.StartIntentSenderCoroutine
import com.welbemex.beacon.devicestatus.PlayServicesErrorDialogCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Lets the user resolve a Play services failure, or tells them about it when it has no resolution. */
class PlayServicesErrorHandler(private val prompter: GeofenceStatusPrompter) {
    /**
     * Returns at once; the prompt runs later in the launched coroutine.
     */
    fun handle(error: PlayServicesException) {
        prompter.scope.launch(Dispatchers.Main) {
            val resolution = error.resolution
            if (resolution != null) {
                StartIntentSenderCoroutine(prompter, resolution.intentSender, RESOLUTION_REQUEST_CODE).run()
            } else {
                PlayServicesErrorDialogCoroutine(prompter, error).run()
            }
        }
    }

    companion object {
        const val RESOLUTION_REQUEST_CODE = 9000
    }
}
