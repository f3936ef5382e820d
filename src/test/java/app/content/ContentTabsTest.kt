/*
 * Launches the main screen against the stubs server and checks how the site's answers become
 * router pipelines, tab view models and bottom-navigation entries. Each test waits with waitUntil,
 * which idles the main looper until its condition holds, because the pipelines appear only after
 * launch. The companion closes the server that ContentTestSupport keeps for the whole class.
 */
package app.content

import android.view.ViewGroup
import app.content.ContentTestSupport.deps
import app.content.ContentTestSupport.pageWith
import app.content.ContentTestSupport.tap
import app.content.ContentTestSupport.waitUntil
import bottomnav.Badge
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.StateFlow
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
import welbemex.tordelor.R

/** The site's answer builds one pipeline and one bottom-navigation entry per tab; a later answer replaces them. */
@RunWith(RobolectricTestRunner::class)
class ContentTabsTest {
    @Test
    fun theSiteBuildsTheTabs() {
        val deps = ContentTestSupport.launch().get().deps
        // The stubs site has three tabs, and the router's state is read only after they exist.
        waitUntil("the tabs") { deps.getContentRouter().pipelineStateFlow.value.pipelines.size == 3 }

        val pipelines = deps.getContentRouter().pipelineStateFlow.value.pipelines
        assertEquals(listOf("/pages/home", "/pages/messages", "/pages/news"), pipelines.map { it.rootUrl.toString() })
        assertSame(deps.pageListViewModel, deps.screenViewModel.content.value)
        // The tab URIs are names such as messaging, not the page paths checked above.
        assertEquals(listOf("home", "messaging", "news"), deps.tabsViewModel.value.tabs.value!!.map { it.uri })
        val items = deps.bottomNavigationViewModel.items.value!!
        assertEquals(listOf("Home", "Messages", "News"), items.map { it.title })
        // The messages entry has a stream badge. The home entry's badge is a flow, so its first
        // value is read with runBlocking.
        assertTrue(items[1].badge is BadgeStream)
        assertEquals(Badge.None, runBlocking { items[0].badge.first() })
    }

    @Test
    fun aSecondSiteAnswerReplacesTheScreenAndLoadsItsFirstPage() {
        val activity = ContentTestSupport.launch().get()
        val deps = activity.deps
        val first = activity.pageWith("Welcome")
        // Kept so the new site's pipelines can be told apart by identity, since both sites have
        // three tabs.
        val tabs = deps.getContentRouter().pipelineStateFlow.value.pipelines
        // The sites to switch to come with the site's hello answer.
        waitUntil("the sites") { deps.getContentFlow().let { it is StateFlow<*> && it.value != null } }
        // True means the web view client took the link instead of loading it.
        assertTrue(activity.tap("http://localhost:8080/site/hello?_renvitro_siteswitch=campus"))
        waitUntil("the new tabs") { deps.getContentRouter().pipelineStateFlow.value.pipelines.let { it.size == 3 && it[0] !== tabs[0] } }
        // The request log was cleared at launch, so two requests mean one home page per site.
        waitUntil("the new site's first page") { ContentTestSupport.server().requestsFor("/pages/home").size == 2 }
        waitUntil("its page shown") { activity.pageWith("Welcome") !== first }
        val frame = activity.findViewById<ViewGroup>(R.id.content_frame)
        // One page frame and one bar with three items show that the old site's views were
        // replaced, not kept beside the new ones.
        assertEquals(1, frame.childCount)
        assertEquals(R.id.page_frame, frame.getChildAt(0).id)
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.bottom_navigation).childCount)
        assertEquals(3, activity.findViewById<BottomNavigationView>(R.id.navigation_bar).menu.size())
    }

    @Test
    fun tabsPastMaxTabsGetNoPipelineButAnEntry() {
        // A bare container with no activity, so the tabs are set directly through the initializer
        // in the container's scope.
        val deps = ContentTestSupport.container()
        val router = deps.getContentRouter()
        // Two more tabs than the router allows, each with its own query. If maxTabs were 5, seven
        // tabs would go in, five pipelines would come out and seven entries would show.
        val tabs = (1..router.maxTabs + 2).flatMap { ContentInitializer.createUrlList("/pages/news?tab=$it") }
        deps.coroutineScope.launch { deps.contentInitializer.setTabs(tabs) }
        waitUntil("the pipelines") { router.pipelineStateFlow.value.pipelines.isNotEmpty() }
        assertEquals(router.maxTabs, router.pipelineStateFlow.value.pipelines.size)
        assertEquals(router.maxTabs + 2, deps.bottomNavigationViewModel.items.value!!.size)
    }

    @Test
    fun aSiteThatNeedsALoginShowsOnlyItsLoginPage() {
        val activity = ContentTestSupport.launch().get()
        val deps = activity.deps
        activity.pageWith("Welcome")
        activity.tap("app:%2Fmembers")
        // The site's need for a login replaces the three tabs with a single pipeline.
        waitUntil("the login page") { deps.getContentRouter().pipelineStateFlow.value.pipelines.size == 1 }
        assertEquals("/pages/login", deps.getContentRouter().pipelineStateFlow.value.pipelines[0].rootUrl.toString())
        // pageWith waits and fails on timeout, so this line checks that the login page is shown.
        activity.pageWith("Sign in")
    }

    companion object {
        /**
         * JvmStatic is needed because JUnit runs AfterClass methods as static methods.
         */
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
