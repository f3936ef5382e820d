package cookies

import kotlinx.coroutines.CoroutineScope
import net.CookieHelper
import prefs.CountdownCallback
import kotlin.coroutines.Continuation

/** Removes the cookies of the app's own HTTP requests, then calls [callback] back. */
class ClearCookiesCoroutine(
    private val callback: CountdownCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        synchronized(CookieHelper.syncLock) { CookieHelper.cookieStore.removeAll() }
        callback.onReceiveValue(true)
    }
}
