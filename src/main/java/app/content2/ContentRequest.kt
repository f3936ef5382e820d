package app.content2

import site.SiteRequest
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
    @JvmField val bridge: Any? = null
) : ContentHolder(renviTro, contentStackManipulation) {

    enum class Origin { CONTENT, MENU }

    /** The URL the request was made for. */
    fun originalUrl(): KgoUrl = renviTro

    companion object Factory {
        @JvmStatic
        fun fromUrl(url: String): ContentRequest? = KgoUrlCreator.create(url)?.let { ContentRequest(it) }
    }
}
