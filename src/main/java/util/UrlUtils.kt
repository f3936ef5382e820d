package util

/** String helpers for URLs. */
object UrlUtils {
    /** MIME types the app shows itself rather than handing to another app. */
    @JvmField
    val internalMimeTypes: Collection<String> = setOf("text/html", "application/xhtml+xml", "text/plain")

    /** [url] without its scheme: `app:some/path` gives `some/path`, `app://x` gives `x`. */
    @JvmStatic
    fun dropScheme(url: String): String {
        val colon = url.indexOf(':')
        if (colon < 0 || url.substring(0, colon).any { !it.isLetterOrDigit() && it !in "+-." }) return url
        return url.substring(colon + 1).removePrefix("//")
    }
}
