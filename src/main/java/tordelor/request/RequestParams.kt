package tordelor.request

import site.SiteRequest

/**
 * The site request ([SiteRequest]) of a URL a plugin hands back, in the form the plugin result
 * handler builds it: the data class's default-argument constructor with only the URL given.
 */
open class RequestParams @Suppress("UNUSED_PARAMETER") constructor(apiUrl: String, path: String?, unused: Any?, unused2: Boolean, mask: Int) {
    @JvmField
    val request = SiteRequest(apiUrl, path)
}
