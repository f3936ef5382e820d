/*
 * Turns fifteen positional column values into a NotificationRecord, as a function object that a
 * query mapper can pass where it expects a row constructor. Every argument goes to the record in
 * the same order it arrives.
 */
package com.welbemex.beacon.common.database.beacon

import com.welbemex.beacon.common.message.MessageParcel
import com.welbemex.common.database.NotificationRecord

/** Builds a [NotificationRecord] from the 15 columns NotificationCursorMapper reads. */
object NotificationRecordFactory :
    (String, Any, Long?, Long?, Long?, MessageParcel.Payload.Trigger?, Double?, Long?, String, String?, String?, String?, String?, String, String) -> NotificationRecord {
    /**
     * The type column arrives untyped and is cast to MessageType, so a value of any other type
     * throws ClassCastException here; every other argument passes through unchanged.
     */
    override fun invoke(
        id: String, type: Any, startTime: Long?, endTime: Long?, dismissedAt: Long?, triggerType: MessageParcel.Payload.Trigger?,
        proximity: Double?, receivedAt: Long?, title: String, body: String?, url: String?, imageUrl: String?, campaignId: String?,
        messageId: String, uuid: String
    ) = NotificationRecord(id, type as MessageParcel.MessageType, startTime, endTime, dismissedAt, triggerType, proximity, receivedAt,
        title, body, url, imageUrl, campaignId, messageId, uuid)
}
