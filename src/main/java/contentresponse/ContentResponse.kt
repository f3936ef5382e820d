package contentresponse

import app.content.ContentHolder
import stack.ContentStack

/**
 * The answer to one content request of a tab: the site's page (its [title] and [html]) for
 * [request], and the tab's [contentStack].
 */
data class ContentResponse(
    @JvmField val request: ContentHolder,
    @JvmField val contentStack: ContentStack?,
    @JvmField val title: String?,
    @JvmField val html: String?
)
