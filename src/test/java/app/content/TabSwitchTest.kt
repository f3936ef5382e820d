/*
 * Taps the third tab and checks that the router, the page list, the toolbar and the pipeline
 * controller all agree on it. It then starts a login while the server is paused, so the tabs can
 * be seen disabled during the login. The authentication states are collected on an unconfined
 * scope into a thread-safe list, so each state is recorded as it is emitted.
 */
package app.content

import androidx.appcompat.widget.Toolbar
import app.auth.AuthenticationState
import app.content.ContentTestSupport.deps
import app.content.ContentTestSupport.pageWith
import app.content.ContentTestSupport.tap
import app.content.ContentTestSupport.tapTab
import app.content.ContentTestSupport.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.AfterClass
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import welbemex.tordelor.R
import java.util.concurrent.CopyOnWriteArrayList

/** A tapped tab becomes the active pipeline and its page the selected one, its title the toolbar's; the tabs wait while a login runs. */
@RunWith(RobolectricTestRunner::class)
class TabSwitchTest {
    @Test
    fun aTappedTabBecomesActiveAndTheTabsWaitWhileALoginRuns() {
        val activity = ContentTestSupport.launch().get()
        val deps = activity.deps
        activity.pageWith("Welcome")
        val router = deps.getContentRouter()

        activity.tapTab(2)
        // Index 2 is the news tab.
        waitUntil("the switch") { router.pipelineStateFlow.value.activePipelineIndex == 2 }
        // The toolbar takes the title of the tab's page.
        waitUntil("its title") { activity.findViewById<Toolbar>(R.id.toolbar).title == "News" }
        assertSame(deps.pageListViewModel.pages.value!![2], deps.pageListViewModel.selectedPage.value)
        waitUntil("the active pipeline") { deps.contentPipelineController.activePipelineState.value?.pipeline === router.pipelineStateFlow.value.pipelines[2] }
        // The container's content stack is that pipeline's own stack instance.
        assertSame(router.pipelineStateFlow.value.pipelines[2].stack, deps.getContentStack())

        val states = CopyOnWriteArrayList<AuthenticationState?>()
        deps.contentInitializer.apiSequencer.authenticationState.onEach { states += it }.launchIn(CoroutineScope(Dispatchers.Unconfined))
        // The news page must show before the login link is tapped from it.
        activity.pageWith("Nothing new today")
        // The site takes its time with the login: the tabs wait for its answer.
        val server = ContentTestSupport.server()
        server.pause()
        try {
            // While the server is paused the login gets no answer, so the disabled tabs can be
            // seen. The finally block resumes the server even when the wait times out.
            activity.tap("welbemex.tordelor:///login?user=ann")
            waitUntil("disabled tabs") { deps.bottomNavigationViewModel.items.value!!.all { it.disabled } }
        } finally {
            server.resume()
        }
        waitUntil("the login answer") { states.lastOrNull() == AuthenticationState.LoggedIn }
        // Authenticating must have been passed through on the way to LoggedIn.
        assertTrue(AuthenticationState.Authenticating in states)
        waitUntil("enabled tabs") { deps.bottomNavigationViewModel.items.value!!.none { it.disabled } }
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
