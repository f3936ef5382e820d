package patterns

import urls.KgoUrlCreator

/** URL prefixes the login handlers test against. */
object UrlPatterns {
    /** A plain link in the app's own scheme (`<applicationId>://`). */
    @JvmField
    val PLAIN_URL_NO_TABS: String = (KgoUrlCreator.getApplicationId?.invoke() ?: "") + "://"
}
