package tordelor.content

/**
 * The URL class ([url.KgoUrl]) under the name a native content request of a plugin gives it; the
 * plugin classes use no member of it but equality.
 */
interface ContentUrl
