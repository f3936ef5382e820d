package site

/** What to ask the site's API for: [apiUrl], or [path] when given. */
data class SiteRequest @JvmOverloads constructor(
    @JvmField val apiUrl: String?,
    @JvmField val path: String? = null
) : apiparams.ApiRequestParams {
    /** The request path sent to the site. */
    override fun toString(): String = path ?: apiUrl.orEmpty()
}
