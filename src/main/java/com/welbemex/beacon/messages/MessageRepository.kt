/*
 * Fetches the message list from MESSAGES_PATH on the IO dispatcher, then stores and notifies each
 * message the database does not have yet. Stored messages are read back with messages and marked
 * dismissed with the current time.
 */
package com.welbemex.beacon.messages

import api.ApiRequestRunner
import com.welbemex.beacon.common.database.beacon.BeaconDatabase
import com.welbemex.beacon.common.message.MessageParcel
import com.welbemex.common.database.MessageRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The proximity messages: fetched from the site's server, kept in the local database. */
class MessageRepository(
    private val database: BeaconDatabase,
    private val runner: ApiRequestRunner,
    private val notifier: MessageNotifier,
    private val now: () -> Long = System::currentTimeMillis
) {
    /** Fetches the messages and stores the new ones, each announced by a notification. */
    suspend fun refresh() = withContext(Dispatchers.IO) {
        val response = runner.run(MESSAGES_PATH, emptyMap())
        // A missing body throws IllegalStateException, as does a non-empty errors array. An answer
        // without data.messages ends the refresh with nothing stored.
        val json = JSONObject(response.body ?: throw IllegalStateException("No answer for $MESSAGES_PATH"))
        json.optJSONArray("errors")?.takeIf { it.length() > 0 }?.let { throw IllegalStateException("$MESSAGES_PATH failed: $it") }
        val messages = json.optJSONObject("data")?.optJSONArray("messages") ?: return@withContext
        // Known ids are skipped, so a message is inserted and notified at most once. A record that
        // fails to parse throws, which leaves later entries unprocessed while earlier ones stay
        // stored.
        for (index in 0 until messages.length()) {
            val message = record(messages.getJSONObject(index))
            if (database.queries.selectMessage(message.id) == null) {
                database.queries.insertMessage(message)
                notifier.notify(message)
            }
        }
    }

    fun messages(): List<MessageRecord> = database.queries.selectMessages()

    /**
     * Stamps the dismissal with now(), which is System.currentTimeMillis unless another clock was
     * passed in.
     */
    fun dismiss(id: String) = database.queries.dismissMessage(id, now())

    /**
     * An unknown type or trigger name throws from valueOf. A missing type becomes BROADCAST and
     * empty optional strings become null; for example, trigger "NEAR" becomes Trigger.NEAR and an
     * absent one stays null.
     */
    private fun record(json: JSONObject) = MessageRecord(
        id = json.getString("id"),
        type = MessageParcel.MessageType.valueOf(json.optString("type", "BROADCAST")),
        startTime = null,
        endTime = null,
        dismissedAt = null,
        triggerType = json.optString("trigger").takeIf { it.isNotEmpty() }?.let { MessageParcel.Payload.Trigger.valueOf(it) },
        proximity = if (json.has("proximity")) json.getDouble("proximity") else null,
        receivedAt = now(),
        title = json.getString("title"),
        body = json.optString("body").takeIf { it.isNotEmpty() },
        url = json.optString("url").takeIf { it.isNotEmpty() },
        imageUrl = null,
        campaignId = json.optString("campaign").takeIf { it.isNotEmpty() }
    )

    private companion object {
        const val MESSAGES_PATH = "/messages"
    }
}
