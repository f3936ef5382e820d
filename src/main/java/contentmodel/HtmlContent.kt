package contentmodel

import app.content.ContentHolder
import controls.ControlState
import pipeline.TabPipeline

/**
 * A page's HTML as the web view loads it: [data] of [mimeType] in [encoding], its relative links
 * resolved against [baseUrl]; [controlState] says what the page's controls may do.
 */
open class HtmlContent(
    @JvmField val baseUrl: String?,
    @JvmField val data: String?,
    @JvmField val mimeType: String?,
    @JvmField val encoding: String?,
    @JvmField val controlState: ControlState?
)

/** What came with a page's content: [data] is the page's title. */
class ContentUpdate(@JvmField val data: String?)

/** A request for a web page ([request]) of the tab of [pipeline], as the content request runner handles it. */
class WebRequest(@JvmField val request: ContentHolder, @JvmField val pipeline: TabPipeline)
