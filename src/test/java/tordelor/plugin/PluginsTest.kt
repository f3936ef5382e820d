package tordelor.plugin

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.content2.ContentRequest
import app.content2.NativeContentRequest
import app.dependencies.EntryPointDependenciesImpl
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tordelor.plugin.sample.SamplePluginActivity
import tordelor.plugin.sample.SamplePluginService
import tordelor.url.ResolvedRenviTro
import urls.KgoUrlCreator
import welbemex.tordelor.activity.ActivityResultEvent
import welbemex.tordelor.application.TordelorApplication
import welbemex.tordelor.content.viewbinding.BinderFactory
import welbemex.tordelor.content.viewbinding.ViewModelBinder
import welbemex.tordelor.databinding.FullscreenPluginBinding
import welbemex.tordelor.databinding.ToolbarBinding

/** The plugins settings.xml declares, through the handler chain and the registry the app's container builds. */
@RunWith(RobolectricTestRunner::class)
class PluginsTest {
    private val app = RuntimeEnvironment.getApplication()

    init {
        // Android binds the content plugin's service when the container registers the plugins.
        val service = Robolectric.setupService(SamplePluginService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SamplePluginService::class.java), service.onBind(Intent()))
    }

    private val deps = EntryPointDependenciesImpl(app as TordelorApplication)
    private val stack = deps.getContentStack()
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    init {
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun submit(url: String) {
        runBlocking { deps.submitContentRequest(ContentRequest(KgoUrlCreator.create(url)!!)) }
        idle()
    }

    private fun shownUrl() = (stack.state.value as? ContentRequest)?.renviTro?.getUrl() ?: (stack.state.value as NativeContentRequest).renviTro.getUrl()

    @Test
    fun aPluginUrlOpensItsScreenForAResultAndAMenuPickThereOpensThePickedUrl() {
        submit("http://localhost:8080/app/screen?id=7")
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(45, started.requestCode)
        assertEquals(SamplePluginActivity::class.java.name, started.intent.component!!.className)
        assertEquals("http://localhost:8080/app/screen?id=7", started.intent.getStringExtra("originalRenviTro"))
        val plugin = Robolectric.buildActivity(SamplePluginActivity::class.java, started.intent).setup().get()
        // The menu lists the plugins: picking the screen on show keeps it; picking the other hands its URL back.
        shadowOf(plugin).clickMenuItem(1)
        assertTrue(!plugin.isFinishing)
        shadowOf(plugin).clickMenuItem(2)
        assertTrue(plugin.isFinishing)
        assertEquals(111, shadowOf(plugin).resultCode)
        val data = shadowOf(plugin).resultIntent
        assertEquals("http://localhost:8080/app/content", data.getStringExtra("url"))
        // ModuleActivity.onActivityResult hands the result to the view model store.
        deps.viewModelStore.dispatch(ActivityResultEvent(45, 111, data))
        idle()
        assertEquals("http://localhost:8080/app/content", shownUrl())
    }

    @Test
    fun aServicePluginsUrlPushesTheNativeContentItPostsAndAPostedUrlOpensOnTheStack() {
        submit("http://localhost:8080/app/content/today")
        val content = stack.state.value as NativeContentRequest
        assertEquals("http://localhost:8080/app/content/today", content.renviTro.getUrl())
        assertTrue(content.createNativeViewModel.invoke() is FullscreenPluginViewModel2)
        // A plugin posts a URL to open, as the content plugin posts its native content.
        deps.pluginResults.scope.launch { deps.pluginResults.channel.emit(RenviTroResult(ResolvedRenviTro("http://localhost:8080/pages/news"))) }
        idle()
        assertEquals(2, stack.sizeFlow.value)
        assertEquals("http://localhost:8080/pages/news", shownUrl())
    }

    @Test
    fun theFullScreenPluginViewShowsThePluginsToolbar() {
        submit("http://localhost:8080/app/content")
        val viewModel = (stack.state.value as NativeContentRequest).createNativeViewModel.invoke()
        val binding = FullscreenPluginBinding.inflate(host.layoutInflater, host.findViewById(android.R.id.content), true)
        @Suppress("UNCHECKED_CAST")
        val binder = GlobalContext.get().get<BinderFactory>().factories.getValue(viewModel.javaClass)() as ViewModelBinder<ViewBinding, ViewModel>
        binder.bind(host.lifecycleScope, binding, viewModel)
        idle()
        val toolbar = ToolbarBinding.bind(binding.toolbarContainer.getChildAt(0))
        assertEquals(View.VISIBLE, toolbar.root.visibility)
        assertEquals("Sample content", toolbar.toolbar.title)
    }

    @Test
    fun anAppUrlNoPluginTakesGoesOnDownTheChain() {
        submit("http://localhost:8080/app/elsewhere")
        // The catch-all handler at the chain's end opens it outside the app; no plugin screen opens.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://localhost:8080/app/elsewhere", opened.dataString)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
