package page

import pagestate.Page
import web.Site

/** A newer copy of [page] of [site], cached by the app. */
class CachedPageUpdate(val site: Site, val page: Page)

/** The site's message that the content a page shows was updated, so the page loads again. */
class UpdatedContentMessageRequest
