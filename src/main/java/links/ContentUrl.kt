package links

import url.KgoUrl

/**
 * A content URL as the web view model makes it: a [KgoUrl] for [url] with the app's URL, the site's
 * base URL and the application id providers; an application id not known yet reads as none.
 */
fun ContentUrl(url: String, appUrl: () -> String, baseUrl: () -> String, applicationId: (() -> String)?): KgoUrl =
    KgoUrl(url, appUrl, baseUrl, applicationId ?: { "" })
