package site

/** What to ask the site's API for: [apiUrl], or [path] when given. */
data class SiteRequest @JvmOverloads constructor(
    @JvmField val apiUrl: String?,
    @JvmField val path: String? = null
) {
    /** As Java callers build it: the path, then arguments left at their defaults and their mask. */
    constructor(
        apiUrl: String?,
        @Suppress("UNUSED_PARAMETER") unused1: Any?,
        @Suppress("UNUSED_PARAMETER") unused2: Any?,
        @Suppress("UNUSED_PARAMETER") unused3: Boolean,
        @Suppress("UNUSED_PARAMETER") defaults: Int
    ) : this(apiUrl)

    /** The request path sent to the site. */
    override fun toString(): String = path ?: apiUrl.orEmpty()
}
