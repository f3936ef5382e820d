package gc

import android.content.Context
import util.ExternalBrowser

/** [ExternalBrowser] under the name the catch-all handler uses. */
object ExternalUrlOpener {
    @JvmStatic
    fun open(context: Context, url: String?) = ExternalBrowser.open(context, url)
}
