/*
 * Binds a ToolbarViewModel to an inflated ToolbarBinding, using the binder that the
 * Koin-registered BinderFactory makes for that class. Each test then changes the view model's
 * state and idles the main looper before reading the toolbar. One test walks every navigation
 * action through its icon, content description and tap, and then clears the action. The other sets
 * two menu items and checks their titles, the placeholder icon, the remote-icon target, the count
 * badge and tap dispatch. The fields must initialise in order, activity before binding, because
 * the init block binds them.
 */
package toolbar

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.databinding.adapters.ListenerUtil
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import androidx.core.view.children
import bottomnav.Badge
import com.google.android.material.badge.BadgeDrawable
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import url.KgoUrl
import welbemex.tordelor.R
import welbemex.tordelor.content.viewbinding.BinderFactory
import welbemex.tordelor.content.viewbinding.ViewModelBinder
import welbemex.tordelor.databinding.ToolbarBinding

/** The toolbar view model bound by the toolbar binder from the app's binder registry. */
@RunWith(RobolectricTestRunner::class)
class ToolbarViewBinderTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Built from flowOf(false), an empty MediatorLiveData for navigation and an empty URL flow;
     * the tests then drive it through its public values.
     */
    private val viewModel = ToolbarViewModel(flowOf(false), MediatorLiveData<ToolbarNavigationAction>(), emptyFlow<KgoUrl>())
    /**
     * Inflated with attach set to true into the activity's content view, so the toolbar sits in a
     * live window.
     */
    private val binding = ToolbarBinding.inflate(activity.layoutInflater, activity.findViewById<ViewGroup>(android.R.id.content), true)

    init {
        // Android creates the manifest's Picasso provider at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // factories maps a view-model class to a function that makes its binder. The result is
        // cast so that bind accepts this binding and view model; the generic types are not checked
        // at runtime.
        @Suppress("UNCHECKED_CAST")
        val binder = GlobalContext.get().get<BinderFactory>().factories.getValue(ToolbarViewModel::class.java)() as ViewModelBinder<ToolbarBinding, ToolbarViewModel>
        // Binding on the activity's lifecycleScope starts collection, and the idle that follows
        // lets the first values reach the views.
        binder.bind(activity.lifecycleScope, binding, viewModel)
        idle()
    }

    /**
     * Runs everything queued on the main looper; every state change in these tests is followed by
     * this before asserting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsTheTitleAndEachNavigationActionsIconAndRunsItOnTap() {
        viewModel.toolbarVisible.value = true
        viewModel.setTitle("Inbox")
        idle()
        val toolbar = binding.toolbar
        assertEquals(View.VISIBLE, binding.toolbarContainer.visibility)
        assertEquals("Inbox", toolbar.title)
        var taps = 0
        // Maps each action to its expected drawable and description. Both BackNavigation and
        // CloseDrawerNavigation use ic_action_back, so only the description tells them apart.
        val icons = mapOf(
            BackNavigation { taps++ } to (R.drawable.ic_action_back to "Back"),
            CloseNavigation { taps++ } to (R.drawable.close_white_24dp to "Close"),
            OpenDrawerNavigation { taps++ } to (R.drawable.menu to "Open navigation menu"),
            CloseDrawerNavigation { taps++ } to (R.drawable.ic_action_back to "Close navigation menu")
        )
        // For each action, the test sets it, idles, checks the icon and description, then taps the
        // navigation button. After four clicks, taps must be 4.
        for ((action, expected) in icons) {
            viewModel.navigationState.value = action
            idle()
            assertEquals(expected.first, shadowOf(toolbar.navigationIcon).createdFromResId)
            assertEquals(expected.second, toolbar.navigationContentDescription)
            // The navigation button is an ImageButton child of the toolbar, picked by the
            // description just asserted.
            toolbar.children.filterIsInstance<ImageButton>().first { it.contentDescription == expected.second }.performClick()
            idle()
        }
        assertEquals(4, taps)
        // NONE must leave the toolbar with no navigation icon at all.
        viewModel.navigationState.value = NoNavigation.NONE
        idle()
        assertNull(toolbar.navigationIcon)
    }

    @Test
    fun showsMenuItemsWithTheirIconsAndCountBadgesAndRunsTheTappedOne() {
        var tapped = ""
        // A URL on the site base makes this icon load remotely, through Picasso.
        val iconUrl = activity.getString(R.string.site_base_url) + "static/profile.png"
        // Inbox is ALWAYS shown, with a local icon and a count of 3. Profile is NEVER shown on the
        // bar, with a remote URL, a local placeholder and no badge.
        viewModel.menuItems.value = listOf(
            MenuItemViewModel("Inbox", MenuItemViewModel.Display.ALWAYS, MenuItemViewModel.Icon(null, R.drawable.menu), Badge.Count(3)) { tapped = "Inbox" },
            MenuItemViewModel("Profile", MenuItemViewModel.Display.NEVER, MenuItemViewModel.Icon(iconUrl, R.drawable.menu_user_legacy), Badge.None) { tapped = "Profile" }
        )
        viewModel.toolbarVisible.value = true
        idle()
        val menu = binding.toolbar.menu as MenuBuilder
        // Menu items keep the view model's list order.
        assertEquals(listOf("Inbox", "Profile"), (0 until menu.size()).map { menu.getItem(it).title })
        assertEquals("Inbox", menu.getItem(0).contentDescription)
        // The remote icon shows its placeholder until Picasso delivers it to the tracked target.
        assertEquals(R.drawable.menu_user_legacy, shadowOf(menu.getItem(1).icon).createdFromResId)
        // ListenerUtil keeps objects as tags on the view under an id. The binder stores its
        // Picasso target for the remote icon on the toolbar under this id.
        assertTrue(ListenerUtil.getListener<Any>(binding.toolbar, R.id.toolbar_user_menu_picasso_target) is MenuIconTarget)
        // The count badge is kept the same way, as a tag on the toolbar under its own id.
        val badge = ListenerUtil.getListener<BadgeDrawable>(binding.toolbar, R.id.user_menu_badge_drawable)
        assertEquals(3, badge.number)
        // Attached to the item's view (its overlay draws it).
        assertTrue(badge.callback != null)
        assertEquals("3 unread messages", badge.contentDescription)
        // Running item 1 calls the Profile callback, even though that item is kept off the bar.
        menu.performItemAction(menu.getItem(1), 0)
        assertEquals("Profile", tapped)
    }
}
