/*
 * Carries a message's id, type, title, body and url in a Parcel. writeToParcel writes five strings
 * in a fixed order and CREATOR reads them back in that same order, so the two must change
 * together.
 */
package com.welbemex.beacon.common.message

import android.os.Parcel
import android.os.Parcelable
import com.welbemex.common.database.MessageRecord

/** A proximity message as a notification carries it to ProximityActivity. */
class MessageParcel(val message: Message) : Parcelable {

    data class Message(val id: String?, val type: MessageType, val title: String, val body: String?, val url: String?)

    /** What brings a message to the user. */
    enum class MessageType { BEACON, GEOFENCE, BROADCAST }

    object Payload {
        /** When a proximity message fires. */
        enum class Trigger { ENTER, EXIT, NEAR }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message.id)
        // The type travels as its enum name and is rebuilt with valueOf, so a renamed constant
        // makes reading an older parcel throw.
        dest.writeString(message.type.name)
        dest.writeString(message.title)
        dest.writeString(message.body)
        dest.writeString(message.url)
    }

    companion object CREATOR : Parcelable.Creator<MessageParcel> {
        /**
         * Copies only the five fields the parcel carries; the record's times, trigger and other
         * columns are dropped.
         */
        fun from(record: MessageRecord) =
            MessageParcel(Message(record.id, record.type, record.title, record.body, record.url))

        /**
         * A null type string throws at the !!, a null title becomes an empty string, and id, body
         * and url stay nullable.
         */
        override fun createFromParcel(source: Parcel) = MessageParcel(
            Message(source.readString(), MessageType.valueOf(source.readString()!!), source.readString().orEmpty(),
                source.readString(), source.readString())
        )

        override fun newArray(size: Int) = arrayOfNulls<MessageParcel>(size)
    }
}
