package com.welbemex.beacon.common.database.beacon

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.welbemex.common.database.MessageRecord

/** The queries of [database]; rows are read through the cursor mappers. */
class BeaconQueries(@JvmField val database: BeaconDatabase, private val driver: SqlDriver) : TransacterImpl(driver) {

    fun selectMessages(): List<MessageRecord> = select("$SELECT_MESSAGE ORDER BY receivedAt, id", 0) {}

    fun selectMessage(id: String): MessageRecord? = select("$SELECT_MESSAGE WHERE id = ?", 1) { bindString(1, id) }.firstOrNull()

    /** Stores [message] unless a message with its id is already stored. */
    fun insertMessage(message: MessageRecord) {
        val adapter = database.messageAdapter
        driver.execute(null, "INSERT OR IGNORE INTO MessageTable ($MESSAGE_COLUMNS) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 13) {
            bindString(1, message.id)
            bindString(2, adapter.typeAdapter.encode(message.type))
            bindLong(3, message.startTime)
            bindLong(4, message.endTime)
            bindLong(5, message.dismissedAt)
            bindString(6, message.triggerType?.let { adapter.triggerTypeAdapter.encode(it) })
            bindDouble(7, message.proximity)
            bindLong(8, message.receivedAt)
            bindString(9, message.title)
            bindString(10, message.body)
            bindString(11, message.url)
            bindString(12, message.imageUrl)
            bindString(13, message.campaignId)
        }
    }

    fun dismissMessage(id: String, dismissedAt: Long) {
        driver.execute(null, "UPDATE MessageTable SET dismissedAt = ? WHERE id = ?", 2) {
            bindLong(1, dismissedAt)
            bindString(2, id)
        }
    }

    private fun select(sql: String, parameters: Int, binders: com.squareup.sqldelight.db.SqlPreparedStatement.() -> Unit): List<MessageRecord> {
        val mapper = MessageCursorMapper(MessageRecordFactory.INSTANCE, this)
        return driver.executeQuery(null, sql, parameters, binders).use { cursor ->
            buildList { while (cursor.next()) add(mapper.invoke(cursor) as MessageRecord) }
        }
    }

    private companion object {
        /** The columns in the order MessageCursorMapper reads them. */
        const val MESSAGE_COLUMNS = "id, type, startTime, endTime, dismissedAt, triggerType, proximity, receivedAt, title, body, url, imageUrl, campaignId"
        const val SELECT_MESSAGE = "SELECT $MESSAGE_COLUMNS FROM MessageTable"
    }
}
