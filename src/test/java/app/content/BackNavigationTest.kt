package app.content

import app.content.ContentTestSupport.deps
import app.content.ContentTestSupport.pageWith
import app.content.ContentTestSupport.tap
import app.content.ContentTestSupport.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toolbar.BackNavigation
import toolbar.NoNavigation

/** Back pops the active tab's stack; the back arrow shows while the stack is deeper than one; at the root Back leaves. */
@RunWith(RobolectricTestRunner::class)
class BackNavigationTest {
    @Test
    fun backPopsTheActiveStackUntilTheRootThenLeaves() {
        val activity = ContentTestSupport.launch().get()
        val deps = activity.deps
        activity.pageWith("Welcome")
        val toolbar = deps.viewModelStore.toolbarViewModel.value
        // A link to a page of the news tab opens it there, over the tab's own page.
        assertTrue(activity.tap("http://localhost:8080/pages/report?_renvitro_navigationparent=news"))
        activity.pageWith("<title>Report")
        val stack = deps.getContentStack()
        waitUntil("the back arrow") { toolbar.navigationState.value is BackNavigation }
        assertEquals(2, stack.sizeFlow.value)
        assertEquals(false, toolbar.atRoot.value)

        activity.onBackPressed()
        activity.pageWith("Nothing new today")
        waitUntil("no back arrow") { toolbar.navigationState.value === NoNavigation.NONE }
        assertEquals(1, stack.sizeFlow.value)
        assertEquals(true, toolbar.atRoot.value)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
