package opener

import android.content.Context
import android.content.Intent
import util.ExternalBrowser

/**
 * What an `intent:` URL falls back to when no app takes its intent: the URL's
 * `browser_fallback_url`, else the app's page in the store when the intent names a package.
 */
class IntentFallback(private val intent: Intent, private val context: Context, private val url: String?) {
    fun fallback() {
        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
        val target = fallbackUrl ?: intent.`package`?.let { "market://details?id=$it" } ?: return
        ExternalBrowser.open(context, target)
    }
}
