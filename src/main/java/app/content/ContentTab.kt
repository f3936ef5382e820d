package app.content

import site.SiteRequest
import url.KgoUrl

/** One tab of the site: its id, title, root URL and icon. */
data class ContentTab(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val url: KgoUrl,
    @JvmField val icon: String
)

/** What a tab's pipeline is built from: its root URL, a URL to load into it, and its id. */
data class TabSpec(@JvmField val url: KgoUrl, @JvmField val pendingUrl: KgoUrl?, @JvmField val tabId: String)

/**
 * A web request for a tab as Java callers build it: the arguments of [ContentRequest] up to its
 * content holder, then the mask of the arguments left at their defaults.
 */
class WebContentRequest(
    renviTro: KgoUrl,
    apiRequestParams: SiteRequest,
    contentStackManipulation: ContentStackManipulation?,
    controller: Any?,
    contentHolder: ContentHolder?,
    @Suppress("UNUSED_PARAMETER") defaults: Int
) : ContentHolder(renviTro, contentStackManipulation) {
    /** The request itself. */
    @JvmField
    val request = ContentRequest(renviTro, apiRequestParams, contentStackManipulation, controller, contentHolder)
}
