package tordelor.plugin

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.content2.ContentRequest
import app.content2.ContentTestSupport
import app.content2.ContentTestSupport.waitUntil
import app.contentbinding.ContentViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tordelor.plugin.sample.SamplePluginService
import urls.KgoUrlCreator
import welbemex.tordelor.R
import welbemex.tordelor.content.viewbinding.ViewModelBinderUtils
import welbemex.tordelor.databinding.BrowserControlBinding

/** J32: a plugin service's native content is drawn in the active tab, and a web link from there loads in its place. */
@RunWith(RobolectricTestRunner::class)
class NativeContentTabTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @After
    fun stop() = scope.cancel()

    @Test
    fun aServicePluginsContentIsDrawnInTheTabAndAWebLinkFromItLoadsInItsPlace() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(SamplePluginService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SamplePluginService::class.java), service.onBind(Intent()))
        val deps = ContentTestSupport.container()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = BrowserControlBinding.inflate(activity.layoutInflater)
        activity.setContentView(screen.root)
        deps.startContent()
        GlobalContext.get().get<ViewModelBinderUtils>().binders.getValue(deps.screenViewModel.javaClass)()
            .bind(scope, screen, deps.screenViewModel)
        waitUntil("the tabs") { deps.pageListViewModel.pages.value!!.size == 3 }
        val page = deps.pageListViewModel.pages.value!![0] as ContentViewModel

        runBlocking { deps.submitContentRequest(ContentRequest(KgoUrlCreator.create("http://localhost:8080/app/content/today")!!)) }
        waitUntil("the plugin's view in the tab") { shown(screen)?.findViewById<View>(R.id.toolbar_container) != null }
        assertEquals(FullscreenPluginViewModel2::class.java, page.nativeContent.value?.javaClass)

        runBlocking { deps.submitContentRequest(ContentRequest(KgoUrlCreator.create("https://example.org/elsewhere")!!)) }
        waitUntil("the web page in its place") { page.nativeContent.value == null }
        assertEquals("https://example.org/elsewhere", (deps.getContentStack().state.value as ContentRequest).renviTro.getUrl())
        waitUntil("the web view in the tab") { shown(screen)?.findViewById<View>(R.id.web_view) != null }
        assertNull(shown(screen)?.findViewById<View>(R.id.toolbar_container))
    }

    /** What the first tab's page shows. */
    private fun shown(screen: BrowserControlBinding): View? = screen.root.findViewById<ViewGroup>(R.id.page_content)?.getChildAt(0)

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
