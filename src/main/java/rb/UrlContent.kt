package rb

/** The URL class ([url.KgoUrl]) under the name the URL-scheme handlers give it. */
interface UrlContent : url.UrlContent
