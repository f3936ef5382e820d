package app.content

import site.SiteRequest
import stack.ContentStackEntry
import url.KgoUrl
import urls.KgoUrlCreator

/** A request to show the content of a URL; the handler chain decides what opens it. */
data class ContentRequest @JvmOverloads constructor(
    @JvmField val renviTro: KgoUrl,
    @JvmField val apiRequestParams: SiteRequest = SiteRequest(renviTro.getRequestPath()),
    @JvmField val contentStackManipulation: ContentStackManipulation? = null,
    @JvmField val controller: Any? = null,
    /** The content the request was made from. */
    @JvmField val contentHolder: ContentHolder? = null,
    @JvmField val origin: Origin = Origin.CONTENT,
    /** The JavaScript bridge of a request the page's script sent. */
    @JvmField val bridge: javascript.JavaScriptBridge? = null
) : ContentStackEntry(renviTro, contentStackManipulation) {

    enum class Origin { CONTENT, MENU }

    /**
     * The form the plugin result handler builds a request in (the default-argument constructor:
     * [mask] 124 keeps the defaults after the API parameters).
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        renviTro: KgoUrl, params: tordelor.request.RequestParams, manipulation: ContentStackManipulation?,
        controller: Any?, holder: ContentHolder?, mask: Int
    ) : this(renviTro, params.request, manipulation, controller, holder)

    /**
     * The form a picked link is opened in (the container's ContentRequestHandler): the link's URL
     * with the site request of [params]; [mask] 124 keeps the defaults after the API parameters.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        link: links.LinkItem, params: tordelor.request.RequestParams, manipulation: ContentStackManipulation?,
        controller: Any?, holder: ContentHolder?, mask: Int
    ) : this(checkNotNull(KgoUrlCreator.create(checkNotNull(link.getUrl()))) { "Not a URL: ${link.getUrl()}" }, params.request, manipulation, controller, holder)

    /** The URL under the names the URL-scheme handlers (`url`) and the other handlers (`content`) read. */
    @JvmField
    val url: KgoUrl = renviTro

    @JvmField
    val content: KgoUrl = renviTro

    companion object Factory {
        @JvmStatic
        fun fromUrl(url: String): ContentRequest? = KgoUrlCreator.create(url)?.let { ContentRequest(it) }

        /**
         * `copy` as Java callers call it: each bit of [mask] that is clear replaces that property
         * (bit 0 the URL, 1 the API parameters, 2 the stack manipulation, 3 the controller).
         */
        @JvmStatic
        @JvmName("copy\$default")
        fun copyDefault(request: ContentRequest, url: Any?, apiRequestParams: Any?, manipulation: Any?, controller: Any?, mask: Int) =
            request.copy(
                renviTro = if (mask and 1 == 0) url as KgoUrl else request.renviTro,
                apiRequestParams = if (mask and 2 == 0) apiRequestParams as SiteRequest else request.apiRequestParams,
                contentStackManipulation = if (mask and 4 == 0) manipulation as ContentStackManipulation? else request.contentStackManipulation,
                controller = if (mask and 8 == 0) controller else request.controller
            )
    }
}
