package controls

import app.contentbinding.WebViewViewModel

/** What a page's controls may do: pull to refresh when [refreshEnabled]. */
data class ControlState(@JvmField val refreshEnabled: Boolean)

/** Something the app asks the web view showing a page to do, once. */
sealed class ControlEvent {
    private var done = false

    /** True the first time only, so a view bound again does not repeat the event. */
    fun take(): Boolean = !done.also { done = true }

    class GoBack : ControlEvent()
    class GoForward : ControlEvent()
    class Reload : ControlEvent()
    class Script(val script: String) : ControlEvent()
}

/** The web page a content request was made from. */
class ContentController(@JvmField val viewModel: WebViewViewModel)
