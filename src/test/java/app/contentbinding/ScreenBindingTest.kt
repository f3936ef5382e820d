/*
 * Launches the main screen, switches to the third tab and checks that the drawer and the toolbar's
 * navigation action follow each other both ways. Opening and closing go through animateUntil,
 * which advances the main looper's clock and draws the window so the drawer's animation can
 * finish.
 */
package app.contentbinding

import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.content.ContentTestSupport
import app.content.ContentTestSupport.animateUntil
import app.content.ContentTestSupport.deps
import app.content.ContentTestSupport.pageWith
import app.content.ContentTestSupport.tapTab
import app.content.ContentTestSupport.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toolbar.CloseDrawerNavigation
import toolbar.OpenDrawerNavigation
import welbemex.tordelor.R

/** The main screen as its registered binder shows it: a tap on a tab; the drawer and the toolbar follow each other. */
@RunWith(RobolectricTestRunner::class)
class ScreenBindingTest {
    @Test
    fun theScreenShowsTheTabsAndTheDrawerAndToolbarFollowEachOther() {
        val activity = ContentTestSupport.launch().get()
        val deps = activity.deps
        activity.pageWith("Welcome")
        // The navigation menu is bound once into its container.
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.navigation_menu_container).childCount)
        activity.tapTab(2)
        waitUntil("the third tab") { deps.getContentRouter().pipelineStateFlow.value.activePipelineIndex == 2 }
        // Both the router's index and the selected page must move before the drawer is used.
        waitUntil("its page") { deps.pageListViewModel.selectedPage.value === deps.pageListViewModel.pages.value!![2] }

        val drawer = activity.findViewById<DrawerLayout>(R.id.navigation_drawer)
        val toolbar = deps.viewModelStore.toolbarViewModel.value
        val bar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertTrue(toolbar.navigationActionState.value is OpenDrawerNavigation)
        // The description is checked on the Toolbar view as well as on the view model, so the
        // binding is seen to reach the screen.
        assertEquals("Open navigation menu", bar.navigationContentDescription)
        // The drawer opened by itself (an edge swipe): the toolbar follows.
        drawer.openDrawer(GravityCompat.START)
        activity.animateUntil("the open drawer") { drawer.isDrawerOpen(GravityCompat.START) }
        waitUntil("the toolbar's close action") { bar.navigationContentDescription == "Close navigation menu" }
        // Once the view shows the close text, the view model's action is the close one too.
        assertTrue(toolbar.navigationActionState.value is CloseDrawerNavigation)
        // The toolbar's button closes it, and opens it again.
        val button = (0 until bar.childCount).map(bar::getChildAt).filterIsInstance<ImageButton>().single()
        button.performClick()
        activity.animateUntil("the closed drawer") { !drawer.isDrawerOpen(GravityCompat.START) }
        // The next click is meant to open the drawer, so the test waits until the action is the
        // open one again.
        waitUntil("the toolbar's open action") { toolbar.navigationActionState.value is OpenDrawerNavigation }
        button.performClick()
        activity.animateUntil("the drawer open again") { drawer.isDrawerOpen(GravityCompat.START) }
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
