package web

import androidx.lifecycle.MutableLiveData
import app.content.JavaScriptPostInterceptHelper
import contentmodel.HtmlContent
import controls.ControlState

/**
 * A web page as a tab shows it: [url] with its [title] and HTML. A page with no HTML failed to
 * load. Two sites are equal when all their parts are.
 */
data class Site(
    val url: String?,
    val title: String?,
    private val html: String?,
    private val state: ControlState? = ControlState(refreshEnabled = true)
) : HtmlContent(url, html, "text/html", "utf-8", state)

/** Where the web view of a page is now. */
class PageInfo(val location: String?)

/**
 * The state of the page a web view shows: [pageInfo] follows the web view as it goes from page to
 * page; [jsPostIntercept] is the tab's JavaScript POST intercept setting.
 */
class CachedPage(@JvmField val jsPostIntercept: JavaScriptPostInterceptHelper?) {
    val pageInfo = MutableLiveData<PageInfo>()
}
