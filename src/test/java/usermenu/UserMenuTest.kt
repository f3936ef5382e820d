/*
 * Exercises the toolbar's user item and its popup menu against the stubs/ server. A direct
 * ApiRequestRunner logs out first, because the server keeps logins between tests. Some tests log
 * in by tapping an app URL and then wait on the rebuilt toolbar, the popup rows and the badges.
 * One test calls UserMenuBuilder directly to check how theme and menu fields choose the item's
 * icon, title and URL. Another invokes OpenUserMenuAction itself to show an empty menu.
 */
package usermenu

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.adapters.ListenerUtil
import api.ApiRequestRunner
import api.ApiResponse
import api.UserMenu
import api.UserMenuSnapshot
import app.content.ContentRequest
import app.content.ContentTestSupport
import app.content.ContentTestSupport.pageWith
import app.content.ContentTestSupport.tap
import app.content.ContentTestSupport.waitUntil
import app.content.UserMenuBuilder
import bottomnav.Badge
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import theme.Theme
import theme.ThemeColor
import toolbar.ToolbarContent
import welbemex.tordelor.R
import welbemex.tordelor.activity.ModuleActivity
import welbemex.tordelor.application.TordelorApplication

/** The user menu from the toolbar's user item and its unread badge, as the container's presenter shows it, from the stubs/ server's answer. */
@RunWith(RobolectricTestRunner::class)
class UserMenuTest {
    /**
     * The cast reaches the app's own application class.
     */
    private val app = RuntimeEnvironment.getApplication() as TordelorApplication
    private val server = ContentTestSupport.server()
    /**
     * The shared container whose presenter, content stack and initializer the tests drive
     * directly.
     */
    private val impl = ContentTestSupport.container()
    /**
     * Sends requests straight to the site base URL, outside any activity; used here only to log
     * out.
     */
    private val runner = ApiRequestRunner { app.getString(R.string.site_base_url) }

    init {
        // Set up by hand because Robolectric does not create the manifest's Picasso provider.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The popup's rows. */
    private fun rows(): List<View> {
        // Takes the last popup shown, which must still be showing. Its rows are the children of
        // the content view's first child.
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        return ((popup.contentView as ViewGroup).getChildAt(0) as ViewGroup).let { rows -> (0 until rows.childCount).map(rows::getChildAt) }
    }

    /** Taps the toolbar's user-menu item (its OpenUserMenuAction) and returns the popup's rows. */
    private fun open(response: ApiResponse?, menu: UserMenu): List<View> {
        // A resumed plain activity is set up before the action runs, so the presenter has an
        // activity on screen to show the popup over.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Invokes the action directly rather than through a toolbar tap.
        OpenUserMenuAction(response, impl.userMenuPresenter, menu).invoke()
        idle()
        return rows()
    }

    /**
     * Returns null when the view is missing or not visible. The chain in the first test therefore
     * takes a row's heading, else its title, else its close button's description.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test
    fun aSignedInUsersToolbarItemOpensTheirMenuWhoseLinkOpensItsPageAndGoesAtTheLogout() {
        // The stubs/ server keeps a login of this class's other tests.
        runner.run("/logout", emptyMap())
        val activity = Robolectric.buildActivity(ModuleActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // The screen binds a new toolbar when the site's answer builds the tabs again.
        val menu = { activity.findViewById<Toolbar>(R.id.toolbar).menu }
        activity.pageWith("Welcome")
        // When signed out, the toolbar has no user item.
        assertEquals(0, menu().size())

        activity.tap("welbemex.tordelor:///login?user=ada")
        waitUntil("the user's item") { menu().size() == 1 }
        val item = menu().getItem(0)
        assertEquals("ada", item.title)
        // The site's theme colour is dark.
        assertEquals(R.drawable.menu_user_dark_legacy, shadowOf(item.icon).createdFromResId)
        // Running the item by its id opens the popup, just as a tap would.
        menu().performIdentifierAction(item.itemId, 0)
        waitUntil("the menu") { shadowOf(app).latestPopupWindow?.isShowing == true }
        val rows = rows()
        // Opening the menu costs exactly one /usermenu request.
        assertEquals(1, server.requestsFor("/usermenu").size)
        val texts = rows.map { it.text(R.id.user_menu_section_heading_text) ?: it.text(R.id.navmenuItemTitle) ?: it.findViewById<View>(R.id.close_user_menu_button)?.contentDescription }
        // Headings, link rows and the close row come in the server's section order.
        assertEquals(listOf("Account", "Profile", "Sign out", "Help", "About", "Close"), texts)
        assertEquals("Your details", rows[1].text(R.id.navmenuItemSubtitle))

        // The link opens as a MENU request, a new page of the active tab.
        rows[1].findViewById<View>(R.id.user_menu_section_link_container).performClick()
        idle()
        // Tapping a link closes the popup before the page loads.
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)
        activity.pageWith("Your details")
        val request = impl.getContentStack().state.value as ContentRequest
        assertEquals(ContentRequest.Origin.MENU, request.origin)
        assertEquals(app.getString(R.string.site_base_url) + "pages/profile", request.renviTro.getUrl())
        assertEquals(1, server.requestsFor("/pages/profile").size)

        // The path is percent-encoded in the app: URL. After logout, the user item goes.
        activity.tap("app:%2Flogout")
        waitUntil("the item's end") { menu().size() == 0 }
    }

    @Test
    fun theUnreadCountShowsOnTheUserItemAndTheMessagingTabAndNoneAtZero() {
        runner.run("/logout", emptyMap())
        val activity = Robolectric.buildActivity(ModuleActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // Index 1 is the messaging tab, where the unread badge is expected.
        val tabs = { activity.findViewById<BottomNavigationView>(R.id.navigation_bar) }
        val toolbar = { activity.findViewById<Toolbar>(R.id.toolbar) }
        // The item's badge is kept as a tag on the toolbar, so it is read back with ListenerUtil.
        val itemBadge = { ListenerUtil.getListener<BadgeDrawable>(toolbar(), R.id.user_menu_badge_drawable) }
        activity.pageWith("Welcome")
        assertNull(tabs().getBadge(1))
        // bob has no unread messages.
        activity.tap("welbemex.tordelor:///login?user=bob")
        waitUntil("bob's item") { toolbar().menu.size() == 1 && toolbar().menu.getItem(0).title == "bob" }
        // With zero unread, both places have no badge, rather than one showing 0.
        assertNull(tabs().getBadge(1))
        assertNull(itemBadge())
        // ann has three (unread.ann in stubs/data/site.properties).
        activity.pageWith("Welcome")
        activity.tap("welbemex.tordelor:///login?user=ann")
        waitUntil("the messaging tab's badge") { tabs().getBadge(1)?.number == 3 }
        // The same count of 3 also reaches the user item, with a spoken description.
        waitUntil("the user item's badge") { itemBadge()?.number == 3 }
        assertEquals("3 unread messages", itemBadge()!!.contentDescription)
        activity.pageWith("Welcome")
        activity.tap("app:%2Flogout")
        // Logging out removes the tab's badge.
        waitUntil("no badge") { tabs().getBadge(1) == null }
    }

    @Test
    fun theUserItemTakesItsIconByTheThemeAndItsTitleAndIconUrlFromTheMenu() {
        // Builds the toolbar content for a menu with a Success response and a count of 2, so
        // title, icon and badge are read without any view.
        val builder = { menu: UserMenu -> UserMenuBuilder(impl.contentInitializer, null).invoke(menu, ApiResponse.Success(null), Badge.Count(2), null) as ToolbarContent }
        val snapshot = impl.contentInitializer.siteRequestRepository.userMenuSnapshot.state
        // With no theme snapshot, the light menu resource is used.
        snapshot.value = null
        val named = UserMenu(null, "ada", "/static/ada.png", emptyList(), null)
        val content = builder(named)
        assertEquals("ada", content.title)
        assertEquals(R.menu.menu_user, content.navigationAction.menuRes)
        // A relative icon URL is resolved against the site base.
        assertEquals(app.getString(R.string.site_base_url) + "static/ada.png", content.navigationAction.iconUrl)
        assertEquals(Badge.Count(2), content.toMenuItem().badge)

        // A white theme colour keeps the light menu, and a black one picks menu_user_dark.
        snapshot.value = UserMenuSnapshot(Theme(ThemeColor(Color.WHITE)))
        assertEquals(R.menu.menu_user, builder(named).navigationAction.menuRes)
        snapshot.value = UserMenuSnapshot(Theme(ThemeColor(Color.BLACK)))
        val dark = builder(UserMenu("Ada L.", "ada", null, emptyList(), null))
        assertEquals(R.menu.menu_user_dark, dark.navigationAction.menuRes)
        // The title takes the menu's first field when it is set ("Ada L." here) and falls back to
        // the second when that is null, as in the named menu above.
        assertEquals("Ada L.", dark.title)
        assertNull(dark.navigationAction.iconUrl)
    }

    @Test
    fun anEmptyMenuShowsOnlyItsCloseRowWhichClosesIt() {
        // A null response and no sections leave only the close row, whose description is "Close
        // menu".
        val rows = open(null, UserMenu("ada", "ada", null, emptyList(), null))
        assertEquals(listOf("Close menu"), rows.map { it.findViewById<View>(R.id.close_user_menu_button).contentDescription })
        rows[0].findViewById<View>(R.id.close_user_menu_button).performClick()
        idle()
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
