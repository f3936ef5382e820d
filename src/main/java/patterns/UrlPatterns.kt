package patterns

import urls.KgoUrlCreator

/** The URL forms the login handlers test against. */
object UrlPatterns {
    /**
     * A link in the app's own scheme (`<applicationId>:`) that names no part or tab of the app (its
     * host is empty): the link a login in the browser comes back with.
     */
    @JvmField
    val PLAIN_URL_NO_TABS: String = (KgoUrlCreator.getApplicationId?.invoke() ?: "") + ":///"

    /** A page of the site: a path (`/...`), not a URL of another host (`//host/...`). */
    @JvmField
    val SITE_PATH = Regex("/(?!/)\\S*")

    /** A user's sign-in name. */
    @JvmField
    val USER_NAME = Regex("[\\w.@+-]{1,64}")
}
