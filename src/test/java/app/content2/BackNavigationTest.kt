package app.content2

import app.content2.ContentTestSupport.waitUntil
import app.contentbinding.ContentViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toolbar.BackNavigation
import toolbar.NoNavigation

/** J8: Back pops the active tab's stack; the back arrow shows while the stack is deeper than one. */
@RunWith(RobolectricTestRunner::class)
class BackNavigationTest {
    @Test
    fun backPopsTheActiveStackUntilTheRoot() {
        val deps = ContentTestSupport.container()
        deps.startContent()
        val page = { (deps.pageListViewModel.pages.value!!.getOrNull(0) as ContentViewModel?)?.response?.value }
        waitUntil("the home page") { page()?.title == "Home" }
        val toolbar = deps.viewModelStore.toolbarViewModel.value
        val stack = deps.getContentStack()

        deps.getContentRouter().submit(ContentRequest.fromUrl("/pages/news")!!)
        waitUntil("the news page") { page()?.title == "News" && toolbar.navigation.value is BackNavigation }
        assertEquals(2, stack.sizeFlow.value)
        assertEquals(false, toolbar.atRoot.value)

        assertTrue(deps.getStateRepository().canGoBack())
        waitUntil("the home page again") { page()?.title == "Home" && toolbar.navigation.value === NoNavigation.NONE }
        assertEquals(1, stack.sizeFlow.value)
        assertEquals(true, toolbar.atRoot.value)
        assertFalse(deps.getStateRepository().canGoBack())
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
