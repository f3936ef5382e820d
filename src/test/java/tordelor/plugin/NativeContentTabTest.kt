package tordelor.plugin

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.content.ContentRequest
import app.content.NativeContentRequest
import app.content.ContentTestSupport
import app.content.ContentTestSupport.deps
import app.content.ContentTestSupport.pageWith
import app.content.ContentTestSupport.tap
import app.content.ContentTestSupport.waitUntil
import app.contentbinding.ContentViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import welbemex.tordelor.R
import welbemex.tordelor.activity.ModuleActivity

/** A plugin service's URL opens in the active tab, its native content is drawn there, and a link into the app then loads in its place. */
@RunWith(RobolectricTestRunner::class)
class NativeContentTabTest {
    @Test
    fun aServicePluginsUrlOpensInTheTabItsContentIsDrawnThereAndALinkLoadsInItsPlace() {
        val controller = ContentTestSupport.launch()
        val activity = controller.get()
        val deps = activity.deps
        activity.pageWith("Welcome")
        val page = deps.pageListViewModel.pages.value!![0] as ContentViewModel

        // A plugin URL that names a URL: the plugin hands that URL back, and the tab opens it.
        assertTrue(activity.tap("http://localhost:8080/app/content/today?url=http%3A%2F%2Flocalhost%3A8080%2Fpages%2Freport"))
        waitUntil("the named page requested") { ContentTestSupport.server().requestsFor("/pages/report").isNotEmpty() }
        activity.pageWith("takes a while")
        assertEquals("http://localhost:8080/pages/report", (deps.getContentStack().state.value as ContentRequest).renviTro.getUrl())

        // Otherwise the plugin's native content: a full-screen view with the plugin's toolbar.
        assertTrue(activity.tap("http://localhost:8080/app/content/today"))
        waitUntil("the plugin's view in the tab") { shown(activity)?.findViewById<View>(R.id.toolbar_container) != null }
        assertEquals(FullscreenPluginViewModel::class.java, page.nativeContent.value?.javaClass)
        assertEquals("Sample content", shown(activity)!!.findViewById<Toolbar>(R.id.toolbar).title)
        // A second plugin view, from a link into the app, is the tab's top entry in its turn.
        val firstView = page.nativeContent.value
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8080/app/content/tomorrow")))
        waitUntil("the second plugin view") { page.nativeContent.value.let { it != null && it !== firstView } }
        assertTrue((deps.getContentStack().state.value as NativeContentRequest).renviTro.getUrl()!!.startsWith("http://localhost:8080/app/content/tomorrow"))

        // A link into the app, from a notification say, opens in the tab in its place.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8080/pages/news")))
        waitUntil("the web page in its place") { page.nativeContent.value == null }
        assertTrue((deps.getContentStack().state.value as ContentRequest).renviTro.getUrl()!!.startsWith("http://localhost:8080/pages/news?"))
        waitUntil("the web view in the tab") { shown(activity)?.findViewById<View>(R.id.web_view) != null }
        assertNull(shown(activity)?.findViewById<View>(R.id.toolbar_container))
    }

    /** What the first tab's page shows. */
    private fun shown(activity: ModuleActivity): View? = activity.findViewById<ViewGroup>(R.id.page_content)?.getChildAt(0)

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
