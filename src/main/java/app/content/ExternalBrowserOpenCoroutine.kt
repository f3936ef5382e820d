/*
 * Opens a URL in another app by firing an ACTION_VIEW intent through the activity from the
 * opener's provider; it can be called as a suspend function taking a scope or with no arguments.
 */
package app.content

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ExternalBrowserOpenCoroutine(
    private val opener: UrlOpener,
    private val url: String,
) : suspend (CoroutineScope) -> Unit {
    /** The form the URL loader launches. */
    constructor(opener: UrlOpener, url: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(opener, url)

    /**
     * The scope argument is ignored, so both call forms run the same body.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        opener.activityProvider().startActivity(intent)
    }

}
