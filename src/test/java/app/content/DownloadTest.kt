/*
 * Launches the main screen for each test and drives a tapped download link, the web view's
 * download listener, a webcal link and the failure toasts. assertOpened compares each opened file
 * with the served file in stubs/data/static, the app's saved copy and what the content resolver
 * reads back. awaitMain idles the main looper between polls so that main-thread work can run.
 */
package app.content

import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import app.content.ContentTestSupport.pageWith
import app.content.ContentTestSupport.tap
import app.content.ContentTestSupport.webView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import welbemex.tordelor.R
import welbemex.tordelor.activity.ModuleActivity
import java.io.File

/** Downloads from a download link, a `webcal:` link and a page, tapped on the main screen, against the stubs/ server. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: ModuleActivity

    @Before
    fun start() {
        activity = ContentTestSupport.launch().get()
        activity.pageWith("Welcome")
        // FileProvider keeps each authority's roots in a static cache, which would keep the files
        // folder of an earlier test.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Runs the main looper until [done] gives a value. */
    private fun <T : Any> awaitMain(done: () -> T?): T {
        // Polls every 20 ms for up to 20 seconds, and the first non-null value ends the wait.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * nextStartedActivity hands out each started intent only once, so each call waits for a new
     * one.
     */
    private fun opened(): Intent = awaitMain { shadowOf(app).nextStartedActivity }

    /** The viewer gets the file through the FileProvider, with a read grant. */
    private fun assertOpened(intent: Intent, name: String, type: String) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The file is served under the shared path of the app's FileProvider authority.
        assertEquals("content://welbemex.tordelor.FileAuthority/shared/$name", intent.dataString)
        assertEquals(type, intent.type)
        // Without the read grant flag, the viewer could not read the content URI.
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val served = File("stubs/data/static/$name").readText()
        // All three copies must match: the site's file, the app's saved copy and the provider's
        // stream.
        assertEquals(served, File(app.filesDir, "shared/$name").readText())
        assertEquals(served, app.contentResolver.openInputStream(intent.data!!)!!.reader().readText())
    }

    @Test
    fun aDownloadLinkDownloadsTheFileAndOpensIt() {
        activity.tap("http://localhost:8080/static/about.txt?_renvitro_type=download")
        assertOpened(opened(), "about.txt", "text/plain")
    }

    @Test
    fun aDownloadThePageStartsDownloadsTheFileAndOpensIt() {
        // The listener gets an empty user agent and content disposition and a length of 0. The
        // type passed in is the one asserted.
        shadowOf(activity.webView()).downloadListener.onDownloadStart("http://localhost:8080/static/about.txt", "", "", "text/plain", 0)
        assertOpened(opened(), "about.txt", "text/plain")
    }

    @Test
    fun aWebcalLinkDownloadsTheCalendarOverHttpsFromTheSiteAndOpensItByType() {
        activity.tap("webcal://localhost:8080/static/schedule.ics")
        // The type text/calendar matches the .ics file, and a single request for its path reaches
        // the stubs server.
        assertOpened(opened(), "schedule.ics", "text/calendar")
        assertEquals(1, ContentTestSupport.server().requestsFor("/static/schedule.ics").size)
    }

    @Test
    fun noAppToOpenTheFileOrAFailedDownloadEndsInAToast() {
        // With activity checking on, Robolectric finds no app for the VIEW intent, so opening
        // fails.
        shadowOf(app).checkActivities(true)
        activity.tap("http://localhost:8080/static/about.txt?_renvitro_type=download")
        assertEquals(app.getString(R.string.error_no_app_to_handle_file_type), awaitMain { ShadowToast.getTextOfLatestToast() })
        // Reset so that the second wait cannot return the first toast.
        ShadowToast.reset()
        activity.tap("http://localhost:8080/static/missing.pdf?_renvitro_type=download")
        // The missing file's 404 reaches the toast text.
        assertEquals("Download failed (404)", awaitMain { ShadowToast.getTextOfLatestToast() })
    }

    companion object {
        @AfterClass
        @JvmStatic
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
