package app.contentbinding

import android.view.View
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.content2.ContentTestSupport
import app.content2.ContentTestSupport.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import toolbar.CloseDrawerNavigation
import toolbar.OpenDrawerNavigation
import welbemex.tordelor.R
import welbemex.tordelor.databinding.BrowserControlBinding

/** The screen as its registered binder shows it: a tap on a tab (J7) and the drawer (J28). */
@RunWith(RobolectricTestRunner::class)
class ScreenBindingTest {
    @Test
    fun theScreenShowsTheTabsAndTheDrawerFollowsItsViewModel() {
        val deps = ContentTestSupport.container()
        deps.startContent()
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = BrowserControlBinding.inflate(LayoutInflater.from(context))
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        BrowserBinder().bind(scope, binding, deps.screenViewModel)

        val bar = { binding.bottomNavigation.getChildAt(0) as BottomNavigationView? }
        waitUntil("the tab bar") { bar()?.menu?.size() == 3 }
        assertEquals(1, binding.navigationMenuContainer.childCount)
        bar()!!.findViewById<View>(2).performClick()
        waitUntil("the third tab") { deps.getContentRouter().state.value.activePipelineIndex == 2 }
        waitUntil("its page") { deps.pageListViewModel.selectedPage.value === deps.pageListViewModel.pages.value!![2] }

        val drawer = binding.navigationDrawer
        val toolbar = deps.viewModelStore.toolbarViewModel.value
        toolbar.navigationActionState.observeForever {}
        assertTrue(toolbar.navigationActionState.value is OpenDrawerNavigation)
        toolbar.navigationActionState.value!!.onClick.invoke()
        waitUntil("the open drawer") { drawer.isDrawerOpen(GravityCompat.START) }
        assertTrue(toolbar.navigationActionState.value is CloseDrawerNavigation)
        deps.navigationMenuViewModel.drawerUnlocked.value = false
        waitUntil("the locked drawer") { !drawer.isDrawerOpen(GravityCompat.START) }
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START))
        scope.cancel()
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
