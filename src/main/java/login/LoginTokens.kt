package login

import android.content.Context
import api.SessionEvent
import keys.KeyFormat
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Keeps the tokens of remembered logins, one entry per user. */
class LoginTokenHandler(@JvmField val context: Context, @JvmField val scope: CoroutineScope) {
    private val store
        get() = context.getSharedPreferences(context.packageName + "_logins", Context.MODE_PRIVATE)

    /** The keys of the users whose login is saved. */
    @JvmField
    val savedUsers: MutableSet<String> = store.all.keys.toMutableSet()

    fun save(event: SessionEvent) {
        store.edit().putString(KeyFormat.toKey(event.userId), event.credentials).apply()
        savedUsers.add(KeyFormat.toKey(event.userId))
    }

    /** A saved login: the user and the tokens kept for them; null when none is saved. */
    fun savedLogin(): Pair<String, String>? = savedUsers.firstNotNullOfOrNull { key ->
        store.getString(key, null)?.let { KeyFormat.fromKey(key) to it }
    }

    companion object {
        @JvmStatic
        fun clearTokens(handler: LoginTokenHandler, event: SessionEvent) {
            handler.store.edit().remove(KeyFormat.toKey(event.userId)).apply()
            handler.savedUsers.remove(KeyFormat.toKey(event.userId))
        }
    }
}

/** Saves the tokens of a remembered login. */
class SaveTokensCoroutine(
    private val event: SessionEvent,
    private val handler: LoginTokenHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handler.save(event)
}

/** Applies session events. */
object SessionEvents {
    fun handle(event: SessionEvent, onChange: () -> Unit) {
        onChange()
    }
}
