package app.content2

import app.content2.ContentTestSupport.deps
import app.content2.ContentTestSupport.pageWith
import app.content2.ContentTestSupport.tap
import app.content2.ContentTestSupport.waitUntil
import bottomnav.Badge
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import messaging.BadgeStream
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J5: the site's answer builds one pipeline and one bottom-navigation entry per tab. */
@RunWith(RobolectricTestRunner::class)
class ContentTabsTest {
    @Test
    fun theSiteBuildsTheTabs() {
        val deps = ContentTestSupport.launch().get().deps
        waitUntil("the tabs") { deps.getContentRouter().state.value.pipelines.size == 3 }

        val pipelines = deps.getContentRouter().state.value.pipelines
        assertEquals(listOf("/pages/home", "/pages/messages", "/pages/news"), pipelines.map { it.rootUrl.toString() })
        assertSame(deps.pageListViewModel, deps.screenViewModel.content.value)
        assertEquals(listOf("home", "messaging", "news"), deps.tabsViewModel.value.tabs.value!!.map { it.uri })
        val items = deps.bottomNavigationViewModel.items.value!!
        assertEquals(listOf("Home", "Messages", "News"), items.map { it.title })
        assertTrue(items[1].badge is BadgeStream)
        assertEquals(Badge.None, runBlocking { items[0].badge.first() })
    }

    @Test
    fun tabsPastMaxTabsGetNoPipelineButAnEntry() {
        val deps = ContentTestSupport.container()
        val router = deps.getContentRouter()
        val tabs = (1..router.maxTabs + 2).flatMap { ContentInitializer.createUrlList("/pages/news?tab=$it") as List<ContentTab> }
        deps.coroutineScope.launch { deps.contentInitializer.startPipelines(tabs) }
        waitUntil("the pipelines") { router.state.value.pipelines.isNotEmpty() }
        assertEquals(router.maxTabs, router.state.value.pipelines.size)
        assertEquals(router.maxTabs + 2, deps.bottomNavigationViewModel.items.value!!.size)
    }

    @Test
    fun aSiteThatNeedsALoginShowsOnlyItsLoginPage() {
        val activity = ContentTestSupport.launch().get()
        val deps = activity.deps
        activity.pageWith("Welcome")
        activity.tap("app:%2Fmembers")
        waitUntil("the login page") { deps.getContentRouter().state.value.pipelines.size == 1 }
        assertEquals("/pages/login", deps.getContentRouter().state.value.pipelines[0].rootUrl.toString())
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
