/*
 * Launches the main screen and waits until the page list holds three content view models that all
 * have a response. It then checks their roots, their titles and the toolbar title. Finally it uses
 * the server's request log to check that the home page was requested before any other page.
 */
package app.content

import androidx.appcompat.widget.Toolbar
import app.content.ContentTestSupport.deps
import app.content.ContentTestSupport.waitUntil
import app.contentbinding.ContentViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import welbemex.tordelor.R

/** Each tab's requests run and one page view model per tab is published. */
@RunWith(RobolectricTestRunner::class)
class TabContentTest {
    @Test
    fun eachTabPublishesItsPageAndTheFirstTabLoadsFirst() {
        val activity = ContentTestSupport.launch().get()
        val deps = activity.deps
        waitUntil("the pages") {
            // Three pages are not enough: each one must also have its response before the checks
            // read it.
            deps.pageListViewModel.pages.value?.size == 3 &&
                deps.pageListViewModel.pages.value!!.all { (it as ContentViewModel).response.value != null }
        }
        val pages = deps.pageListViewModel.pages.value!!.map { it as ContentViewModel }
        assertEquals(listOf("/pages/home", "/pages/messages", "/pages/news"), pages.map { it.request.value!!.request.getRoot().toString() })
        assertEquals(listOf("Home", "Messages", "News"), pages.map { it.response.value!!.title })
        assertTrue(pages[0].response.value!!.html!!.contains("Welcome"))
        waitUntil("the title") { activity.findViewById<Toolbar>(R.id.toolbar).title == "Home" }
        val log = ContentTestSupport.server().requests
        val first = log.indexOfFirst { it.startsWith("GET /pages/home ") }
        // The first GET of /pages/home must also be the first GET under /pages/, which shows that
        // the first tab loaded first.
        assertTrue(first >= 0 && log.filter { it.startsWith("GET /pages/") }.first() == log[first])
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
