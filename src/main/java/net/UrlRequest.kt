package net

import tordelor.request.RequestParams

/**
 * The site request of a link the user picked, in the form the container's ContentRequestHandler
 * builds it: the same default-argument form as [RequestParams], with only the URL given.
 */
class UrlRequest(url: String, path: String?, unused: Any?, unused2: Boolean, mask: Int) :
    RequestParams(url, path, unused, unused2, mask)
