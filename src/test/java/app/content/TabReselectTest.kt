/*
 * Scrolls the first tab's page down and taps the same tab. It then waits until the web view is
 * back at scroll 0 and the web content reports its top as visible again.
 */
package app.content

import app.content.ContentTestSupport.deps
import app.content.ContentTestSupport.pageWith
import app.content.ContentTestSupport.tapTab
import app.content.ContentTestSupport.waitUntil
import app.content.ContentTestSupport.webView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tap on the tab shown scrolls its page back up. */
@RunWith(RobolectricTestRunner::class)
class TabReselectTest {
    @Test
    fun aTapOnTheTabShownScrollsItsPageToTheTop() {
        val activity = ContentTestSupport.launch().get()
        val deps = activity.deps
        activity.pageWith("Welcome").scrollTo(0, 400)
        // topVisible must first turn false, or the later true would prove nothing.
        waitUntil("the scroll noted") { deps.contentPipelineController.webContent.liveData.value?.topVisible?.value == false }
        // Tab 0 is already shown, so this is a reselect, not a switch.
        activity.tapTab(0)
        // The page shows again where it was left, then goes back to its top.
        waitUntil("the page back at its top") {
            activity.webView()!!.scrollY == 0 && deps.contentPipelineController.webContent.liveData.value?.topVisible?.value == true
        }
        // Reselecting keeps the first pipeline active.
        assertEquals(0, deps.getContentRouter().pipelineStateFlow.value.activePipelineIndex)
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
