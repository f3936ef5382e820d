package app.pagecache

/** A page's cached state under the name the web request coroutine gives it. */
typealias PageStateValue = web.CachedPage
