package com.welbemex.beacon.devicestatus

import com.welbemex.beacon.messages.CampaignManager

/** Keeps the campaigns in step when their status changes. */
class CampaignStatusHandler(val campaignManager: CampaignManager) {
    suspend fun onCampaignStatusChanged() = CampaignSyncCoroutine(this).run()
}
