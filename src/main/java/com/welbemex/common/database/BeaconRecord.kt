package com.welbemex.common.database

import com.welbemex.beacon.common.message.MessageParcel

/** A message with the beacon that brings it (MessageTable joined with BeaconTable). */
data class BeaconRecord(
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
    val uuid: String,
    val major: Long?,
    val minor: Long?,
    val name: String,
    val rssiThreshold: Long?,
    val lastSeen: Long?,
    val latitude: Double,
    val longitude: Double
)
