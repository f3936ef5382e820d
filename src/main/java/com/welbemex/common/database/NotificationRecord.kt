package com.welbemex.common.database

import com.welbemex.beacon.common.message.MessageParcel

/** A message with the beacon it was shown for. */
data class NotificationRecord(
    val id: String,
    val type: MessageParcel.MessageType,
    val startTime: Long?,
    val endTime: Long?,
    val dismissedAt: Long?,
    val triggerType: MessageParcel.Payload.Trigger?,
    val proximity: Double?,
    val receivedAt: Long?,
    val title: String,
    val body: String?,
    val url: String?,
    val imageUrl: String?,
    val campaignId: String?,
    val messageId: String,
    val uuid: String
)
