package com.welbemex.beacon.messages

/** The campaigns whose messages the device gets; they come with the messages. */
class CampaignManager(private val messages: MessageRepository) {
    suspend fun refresh() = messages.refresh()
}
