package tabs

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import urlresult.UrlResult

/**
 * A URL to open in a tab of [activity] for the login URL creation, with what gets the result
 * ([callback]) and what ends it ([completion]).
 */
class TabHandler(
    @JvmField val activity: AppCompatActivity,
    @JvmField val scope: CoroutineScope,
    url: String,
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val completion: (Any?) -> Any?
) : UrlResult(url)
