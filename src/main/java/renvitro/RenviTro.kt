package renvitro

/** The URL class ([url.KgoUrl]) under the names the login handlers give it. */
interface RenviTro : url.UrlContent

interface UrlContent : url.UrlContent
