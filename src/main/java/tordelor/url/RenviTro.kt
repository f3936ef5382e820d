package tordelor.url

/** The URL class ([url.KgoUrl]) under the name the plugin classes give it. */
interface RenviTro : url.UrlContent, tordelor.content.ContentUrl
