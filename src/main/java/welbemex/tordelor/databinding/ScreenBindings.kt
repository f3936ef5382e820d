package welbemex.tordelor.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import welbemex.tordelor.R

/** Inflates [layout] into [parent] (attached when [attach]) and gives its root. */
internal fun inflateLayout(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attach: Boolean): View {
    val root = inflater.inflate(layout, parent, false)
    if (attach) parent!!.addView(root)
    return root
}

/**
 * The screen (`screen_view_model`): drawer, content frame, bottom navigation and full-screen view.
 * The content and the drawer bind into the first two, the bottom navigation into its container.
 */
class ScreenViewModelBinding private constructor(private val rootView: DrawerLayout) : ViewBinding {
    val contentFrame: FrameLayout = rootView.findViewById(R.id.content_frame)
    val navigationMenuContainer: FrameLayout = rootView.findViewById(R.id.navigation_menu_container)
    val navigationDrawer: DrawerLayout = rootView
    val bottomNavigation: FrameLayout = rootView.findViewById(R.id.bottom_navigation)

    @JvmField
    val screenViewModelCustomView: FrameLayout = rootView.findViewById(R.id.screen_view_model_custom_view)

    override fun getRoot(): DrawerLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false) =
            ScreenViewModelBinding(inflateLayout(inflater, R.layout.screen_view_model, parent, attach) as DrawerLayout)
    }
}

/** A splash screen with its busy indicator. */
open class SplashBinding(private val rootView: View) : ViewBinding {
    @JvmField
    val splashBusyBox: View = rootView.findViewById(R.id.splash_busy_box)

    override fun getRoot(): View = rootView
}

/** The splash shown until the site answers (`splash_view_model`). */
class SplashViewModelBinding private constructor(rootView: View) : SplashBinding(rootView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            SplashViewModelBinding(inflateLayout(inflater, R.layout.splash_view_model, parent, attach))
    }
}

/** The tabbed view (`tabbed_content_view_model`): the selected tab's page goes into [pageFrame]. */
class TabbedContentViewModelBinding private constructor(@JvmField val pageFrame: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = pageFrame

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            TabbedContentViewModelBinding(inflateLayout(inflater, R.layout.tabbed_content_view_model, parent, attach) as FrameLayout)
    }
}

/** A tab's page (`content_view_model`): the page's content goes into its root. */
class ContentViewModelBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ContentViewModelBinding(inflateLayout(inflater, R.layout.content_view_model, parent, attach) as FrameLayout)
    }
}

/** The bottom navigation bar (`bottom_navigation_view_model`). */
class BottomNavigationViewModelBinding private constructor(@JvmField val navigationBar: BottomNavigationView) : ViewBinding {
    override fun getRoot(): BottomNavigationView = navigationBar

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            BottomNavigationViewModelBinding(inflateLayout(inflater, R.layout.bottom_navigation_view_model, parent, attach) as BottomNavigationView)
    }
}

/** The navigation drawer's menu (`navigation_menu_view_model2`). */
class NavigationMenuViewModel2Binding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            NavigationMenuViewModel2Binding(inflateLayout(inflater, R.layout.navigation_menu_view_model2, parent, attach))
    }
}
