package browser

import app.contentbinding.DownloadRequestHandler

/** Where a web view can go in its history. */
data class BrowserControls(val canGoBack: Boolean, val canGoForward: Boolean)

/** A page's browser state: its [controls], null before the page reported any. */
class BrowserControlState(val controls: BrowserControls?)

/** Hands the downloads a page starts on to [handler]. */
class DownloadListener(private val handler: DownloadRequestHandler) : android.webkit.DownloadListener {
    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) =
        handler.requestDownload(url)
}
