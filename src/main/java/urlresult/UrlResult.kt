package urlresult

/** What a login URL creation ([creator.UrlCreator]) ends in. */
open class UrlResult
