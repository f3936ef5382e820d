package app.content2

import app.auth.AuthenticationState
import app.content2.ContentTestSupport.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J7: a tab picked from the bar becomes the active pipeline and its page the selected one. */
@RunWith(RobolectricTestRunner::class)
class TabSwitchTest {
    @Test
    fun aPickedTabBecomesActiveAndTabsWaitWhileALoginRuns() {
        val deps = ContentTestSupport.container()
        deps.startContent()
        waitUntil("the pages") { deps.pageListViewModel.pages.value!!.size == 3 }
        val router = deps.getContentRouter()

        deps.contentTabBottomNavigationViewModel.select(2)
        waitUntil("the switch") { router.state.value.activePipelineIndex == 2 }
        assertSame(deps.pageListViewModel.pages.value!![2], deps.pageListViewModel.selectedPage.value)
        waitUntil("the active pipeline") { deps.contentPipelineController.activePipelineState.value?.pipeline === router.state.value.pipelines[2] }
        assertSame(router.state.value.pipelines[2].stack, deps.getContentStack())

        deps.contentInitializer.apiSequencer.authenticationState.value = AuthenticationState.Authenticating
        waitUntil("disabled tabs") { deps.bottomNavigationViewModel.items.value!!.all { it.disabled } }
        deps.contentInitializer.apiSequencer.authenticationState.value = AuthenticationState.LoggedIn
        waitUntil("enabled tabs") { deps.bottomNavigationViewModel.items.value!!.none { it.disabled } }
        assertEquals(2, deps.contentTabBottomNavigationViewModel.selectedIndex.value)
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
