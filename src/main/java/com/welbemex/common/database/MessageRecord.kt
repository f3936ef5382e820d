/*
 * One stored message row with its thirteen columns, plus the adapters the database needs for its
 * two enum columns.
 */
package com.welbemex.common.database

import com.squareup.sqldelight.ColumnAdapter
import com.welbemex.beacon.common.message.MessageParcel

/** A row of MessageTable. */
data class MessageRecord(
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
    val campaignId: String?
) {
    /**
     * Passed to BeaconDatabase; each adapter converts between its enum type and the text stored in
     * its column.
     */
    class Adapter(
        @JvmField val typeAdapter: ColumnAdapter<MessageParcel.MessageType, String>,
        @JvmField val triggerTypeAdapter: ColumnAdapter<MessageParcel.Payload.Trigger, String>
    )
}
