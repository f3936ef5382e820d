package urlresult

/** What a login URL creation ([creator.UrlCreator]) ends in: the URL it made, if any. */
open class UrlResult(@JvmField val url: String? = null)
