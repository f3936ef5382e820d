/*
 * Provides three view bindings for web content, each built only through its companion's inflate.
 * That method inflates a layout through inflateLayout and passes the root to a private
 * constructor. The constructors look their child views up by id once and expose them as Java
 * fields through JvmField. Because inflate is JvmStatic, Java callers use these classes as they
 * would generated bindings.
 */
package welbemex.tordelor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import welbemex.tordelor.R

/** A web page (`web_view`): the web view in its pull-to-refresh layout, and the page's error message. */
class WebViewBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * Each property initializer runs during construction. Since the declared type is non-null, a
     * layout lacking this id makes construction throw rather than leave a null field.
     */
    @JvmField
    val swipeRefreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout)

    @JvmField
    val webView: WebView = rootView.findViewById(R.id.web_view)

    @JvmField
    val webViewError: View = rootView.findViewById(R.id.web_view_error)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            WebViewBinding(inflateLayout(inflater, R.layout.web_view, parent, attach) as FrameLayout)
    }
}

/** The in-app browser's control bar (`internal_browser_control_view_model`). */
class InternalBrowserControlViewModelBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField
    val back: ImageButton = rootView.findViewById(R.id.browser_back)

    @JvmField
    val forward: ImageButton = rootView.findViewById(R.id.browser_forward)

    @JvmField
    val refresh: ImageButton = rootView.findViewById(R.id.browser_refresh)

    @JvmField
    val openExternal: ImageButton = rootView.findViewById(R.id.browser_open_external)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            InternalBrowserControlViewModelBinding(inflateLayout(inflater, R.layout.internal_browser_control_view_model, parent, attach))
    }
}

/** Modal content (`modal_content`): its items, top to bottom. */
class ModalContentBinding private constructor(@JvmField val items: LinearLayout) : ViewBinding {
    /**
     * The LinearLayout is both the root and the item container, so callers add their item views
     * straight to the root and no child lookup is needed.
     */
    override fun getRoot(): LinearLayout = items

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ModalContentBinding(inflateLayout(inflater, R.layout.modal_content, parent, attach) as LinearLayout)
    }
}
