package app.content

/**
 * Whether the web view intercepts the JavaScript POSTs of the page a request opens: set by the web
 * handler for pages of the site ([baseHost]) or when [skipNext] asks for it once.
 */
class JavaScriptPostInterceptHelper(@JvmField val baseHost: String?) {
    @JvmField
    var intercept = false

    @JvmField
    var skipNext = false
}
