/*
 * Turns a stored message into a notification whose tap intent carries the message as a
 * MessageParcel.
 */
package com.welbemex.beacon.messages

import android.content.Context
import com.welbemex.beacon.ProximityActivity
import com.welbemex.beacon.common.framework.logging.NotificationLogger
import com.welbemex.beacon.common.message.MessageParcel
import com.welbemex.common.database.MessageRecord

/** Posts a proximity notification for a stored message; tapping it opens ProximityActivity. */
class MessageNotifier(private val context: Context) {
    fun notify(message: MessageRecord) {
        val intent = ProximityActivity.createIntent(context).putExtra("message", MessageParcel.from(message))
        // The id's hashCode is passed as two arguments of showNotification, so equal message ids
        // always map to the same number.
        val id = message.id.hashCode()
        // A null body is shown as an empty string.
        NotificationLogger.showNotification(context, intent, id, id, message.title, message.body.orEmpty(), message.title, null)
    }
}
