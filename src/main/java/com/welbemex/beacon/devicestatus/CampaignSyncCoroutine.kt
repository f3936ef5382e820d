package com.welbemex.beacon.devicestatus

/**
 * Runs the campaign update of the handler's campaign manager as a coroutine.
 */
class CampaignSyncCoroutine(
  private val handler: CampaignStatusHandler) {

  suspend fun run() {
    handler.campaignManager.refresh()
  }
}
