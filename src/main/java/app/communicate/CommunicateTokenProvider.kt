package app.communicate

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Handles fetching a push messaging token
 */
class CommunicateTokenProvider(
    private val firebaseAppProvider: () -> FirebaseApp?,
    private val getSharedPreferences: () -> SharedPreferences,
) {

    /**
     * Every new instance wipes the same key getToken reads, so the cached token lasts only for
     * this provider's lifetime and the first call always fetches.
     */
    init {
        // Clear any previously cached push token
        getSharedPreferences().edit {
            remove("notifications.gcm.token")
        }
    }

    /**
     * Retrieve a push messaging token for the app.
     * The token is cached in shared preferences once retrieved.
     */
    suspend fun getToken(): String? {
        // Return token from cache if it exists
        getSharedPreferences().getString(GCM_TOKEN_PREF_KEY, null)?.let { return it }

        // Fetch a token if one does not yet exist in our cache
        val gcmToken = if (firebaseAppProvider() == null) {
            // With no FirebaseApp the fetch is skipped and the cache stays empty.
            null
        } else {
            suspendCancellableCoroutine<String?> { continuation ->
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener {
                        // Resumes once, when the Firebase token task completes.
                        continuation.resume(if (it.isSuccessful) it.result else null)
                    }
            }
        }

        // Return null if we can't get a token
        if (gcmToken == null) {
            // Null results are never cached, so the next call tries the fetch again.
            return null
        }

        // Store retrieved token in our cache
        getSharedPreferences().edit {
            putString(GCM_TOKEN_PREF_KEY, gcmToken)
        }

        return gcmToken
    }

    companion object {
        private const val GCM_TOKEN_PREF_KEY = "notifications.gcm.token"
    }
}
