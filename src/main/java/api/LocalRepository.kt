package api

import android.content.SharedPreferences
import org.json.JSONObject

/**
 * Answers saved between runs; nothing saved yet reads as an empty successful answer. The content
 * repository's local store holds it (LocalRepositoryProvider hands it to the API sequencer).
 */
class LocalRepository(private val preferences: SharedPreferences) {
    fun get(key: String, transform: (Any?) -> Any?): Any? =
        transform(ApiResponse.from(JSONObject(preferences.getString(key, null) ?: "{}")))
}

/** The user session the sequencer drops when a new login URL arrives. */
class UserSession
