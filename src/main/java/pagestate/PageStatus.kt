package pagestate

/** A page, by its URL. */
class Page(val url: String)

/** Where the page shown in the in-app browser can go in its history. */
data class SiteStatus(val canGoBack: Boolean, val canGoForward: Boolean)

/** Whether the page shown in the in-app browser is loading. */
data class ContentStatus(val loading: Boolean)
