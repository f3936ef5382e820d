/*
 * Starts the main screen straight from Robolectric over a fresh container, without the
 * notification grant and plugin binding that `launch()` adds. It checks a launcher start, two view
 * links and the cookie cleanup flag. The site server is shared through ContentTestSupport and
 * stopped once after the class.
 */
package welbemex.tordelor.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.content.ContentTestSupport
import app.content.ContentTestSupport.pageWith
import app.content.ContentTestSupport.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welbemex.tordelor.R
import welbemex.tordelor.cookies.AppExitCookieCleanupService

/** The main screen from the launcher (asking for notifications), from a link, and its session cookie cleanup. */
@RunWith(RobolectricTestRunner::class)
class ModuleActivityTest {
    /**
     * Null until the bar is inflated, so `waitUntil` can poll it.
     */
    private fun tabTitles(activity: ModuleActivity): List<String>? {
        val bar = activity.findViewById<BottomNavigationView?>(R.id.navigation_bar) ?: return null
        return (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() }
    }

    @Test
    fun theLauncherShowsTheSitesTabsAndFirstPageAndARecreatedScreenDoesNotWireThemAgain() {
        // Clears the previous app's container, the server's request log and the logged errors; the
        // assertions below read this container.
        val deps = ContentTestSupport.container()
        // Notification permission was not granted here, so the screen asks for it at start.
        val controller = Robolectric.buildActivity(ModuleActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        assertEquals(
            listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(controller.get()).lastRequestedPermission.requestedPermissions.toList()
        )
        waitUntil("the tabs") { tabTitles(controller.get()) == listOf("Home", "Messages", "News") }
        waitUntil("the first page's title") { controller.get().findViewById<Toolbar?>(R.id.toolbar)?.title == "Home" }
        // Tab 0 is active and its stack's root is the home page path.
        assertEquals(0, deps.getContentRouter().pipelineStateFlow.value.activePipelineIndex)
        assertEquals("/pages/home", deps.getContentRouter().pipelineStateFlow.value.pipelines[0].stack.state.value!!.getRoot().toString())

        // Recreation destroys and rebuilds the activity in the same container.
        controller.recreate()
        waitUntil("the tabs again") { tabTitles(controller.get()) == listOf("Home", "Messages", "News") }
        // A second wiring would build the tabs again and load their pages again.
        val end = System.currentTimeMillis() + 1_000
        waitUntil("a second") { System.currentTimeMillis() > end }
        // One home request and three pipelines mean the recreated screen reused the first wiring.
        assertEquals(1, ContentTestSupport.server().requestsFor("/pages/home").size)
        assertEquals(3, deps.getContentRouter().pipelineStateFlow.value.pipelines.size)
    }

    @Test
    fun aLinkOpensInTabZeroAndAMessagingLinkInTheMessagingTab() {
        val deps = ContentTestSupport.container()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8080/pages/report"))
        // The app is started by the link itself, with no launcher start before it.
        val controller = Robolectric.buildActivity(ModuleActivity::class.java, link).setup()
        val pipelines = { deps.getContentRouter().pipelineStateFlow.value.pipelines }
        // A site link loads in place of the tab's page, as its handler chain says.
        val report = "http://localhost:8080/pages/report?_renvitro_type=internal&_renvitro_navigationparent=internal"
        // The size check comes first, so `[0]` is only read once the three pipelines exist; the
        // expected root is the link with the two `_renvitro_` parameters appended.
        waitUntil("the report in tab 0") { pipelines().size == 3 && pipelines()[0].stack.state.value?.getRoot()?.toString() == report }
        controller.get().pageWith("takes a while")

        // `newIntent` hands the link to the running screen; the `tordelor_messaging=1` parameter
        // sends it to tab 1, which then becomes active.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://localhost:8080/pages/news?tordelor_messaging=1")))
        val news = "http://localhost:8080/pages/news?tordelor_messaging=1&_renvitro_type=internal&_renvitro_navigationparent=internal"
        waitUntil("the news in the messaging tab") { pipelines()[1].stack.state.value?.getRoot()?.toString() == news }
        assertEquals(1, deps.getContentRouter().pipelineStateFlow.value.activePipelineIndex)
        controller.get().pageWith("Nothing new today")
    }

    @Test
    fun theCookieServiceStartsOnlyWhenTheFlagIsOn() {
        ContentTestSupport.container()
        val app = RuntimeEnvironment.getApplication()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        // Each pair is a metadata value and whether the service should start: a padded upper-case
        // string counts as on, and null leaves the bundle empty.
        val flags = listOf(" TRUE " to true, true to true, null to false, "false" to false, false to false)
        for ((flag, starts) in flags) {
            info.metaData = Bundle().apply {
                when (flag) {
                    is String -> putString("IsEnabledAggressiveSessionCookieClearance", flag)
                    is Boolean -> putBoolean("IsEnabledAggressiveSessionCookieClearance", flag)
                }
            }
            // Both the static flag and the app's record of started services are cleared, so each
            // pass sees only its own start.
            AppExitCookieCleanupService.hasServiceBeenStarted = false
            shadowOf(app).clearStartedServices()
            Robolectric.buildActivity(ModuleActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
            // The first service started since the clear, or null if none was.
            val started = shadowOf(app).nextStartedService
            if (starts) {
                assertEquals("flag $flag", AppExitCookieCleanupService::class.java.name, started?.component?.className)
            } else {
                assertNull("flag $flag", started)
            }
        }
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
