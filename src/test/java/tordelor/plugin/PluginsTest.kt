/*
 * Opens the main screen on its Welcome page and taps app URLs into it. One test follows a plugin
 * screen URL into an activity started for a result, drives that activity's menu, and feeds its
 * result back so the main screen shows the picked URL. The other checks that an app URL no plugin
 * claims reaches the chain's catch-all and opens as an outside ACTION_VIEW.
 */
package tordelor.plugin

import android.content.Intent
import app.content.ContentRequest
import app.content.ContentTestSupport
import app.content.ContentTestSupport.deps
import app.content.ContentTestSupport.pageWith
import app.content.ContentTestSupport.tap
import app.content.ContentTestSupport.waitUntil
import app.content.NativeContentRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tordelor.plugin.sample.SamplePluginActivity
import welbemex.tordelor.activity.ModuleActivity

/** The plugin screen settings.xml declares, opened from the main screen for a result, and an app URL no plugin takes. */
@RunWith(RobolectricTestRunner::class)
class PluginsTest {
    /**
     * Each test gets a fresh activity and waits for the Welcome page, so the content stack already
     * has a top entry.
     */
    private val activity: ModuleActivity = ContentTestSupport.launch().get().also { it.pageWith("Welcome") }

    /**
     * The top of the content stack may be a web or a native request; this returns the URL of
     * whichever it is, or null.
     */
    private fun shownUrl(): String? {
        val top = activity.deps.getContentStack().state.value
        return (top as? ContentRequest)?.renviTro?.getUrl() ?: (top as? NativeContentRequest)?.renviTro?.getUrl()
    }

    @Test
    fun aPluginUrlOpensItsScreenForAResultAndAMenuPickThereOpensThePickedUrl() {
        assertTrue(activity.tap("http://localhost:8080/app/screen?id=7"))
        val started = shadowOf(activity).nextStartedActivityForResult
        // Request code 45 marks the start, and the originalRenviTro extra carries the tapped URL
        // to the plugin.
        assertEquals(45, started.requestCode)
        assertEquals(SamplePluginActivity::class.java.name, started.intent.component!!.className)
        assertEquals("http://localhost:8080/app/screen?id=7", started.intent.getStringExtra("originalRenviTro"))
        // Built from the started intent, so the plugin activity sees the same extras.
        val plugin = Robolectric.buildActivity(SamplePluginActivity::class.java, started.intent).setup().get()
        // The menu lists the plugins: picking the screen on show keeps it; picking the other hands its URL back.
        shadowOf(plugin).clickMenuItem(1)
        assertTrue(!plugin.isFinishing)
        shadowOf(plugin).clickMenuItem(2)
        assertTrue(plugin.isFinishing)
        // Result code 111 with a url extra is the form the main screen expects back.
        assertEquals(111, shadowOf(plugin).resultCode)
        val data = shadowOf(plugin).resultIntent
        assertEquals("http://localhost:8080/app/content", data.getStringExtra("url"))
        // Delivers the result as if the plugin had returned. waitUntil then polls until the
        // stack's top shows the picked URL.
        shadowOf(activity).receiveResult(started.intent, 111, data)
        waitUntil("the picked URL") { shownUrl() == "http://localhost:8080/app/content" }
    }

    @Test
    fun anAppUrlNoPluginTakesGoesOnDownTheChain() {
        activity.tap("http://localhost:8080/app/elsewhere")
        // The catch-all handler at the chain's end opens it outside the app; no plugin screen opens.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("http://localhost:8080/app/elsewhere", opened.dataString)
        // A second read finds nothing, so exactly one activity was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
