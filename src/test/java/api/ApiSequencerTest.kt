/*
 * Drives the API sequencer that the Koin container provides against a separately started stub
 * server. It checks both the states the sequencer publishes and the requests the server logged.
 * Exceptions that the app only logs through Timber are captured in errors, so tests can assert on
 * failures that never reach the test thread.
 */
package api

import android.Manifest
import android.location.Location
import android.location.LocationManager
import app.dependencies.KoinModules
import device.DeviceInfo
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONException
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import site.SiteRequest
import site.SiteRequestRepository
import timber.log.Timber
import welbemex.tordelor.R
import java.util.concurrent.CopyOnWriteArrayList

/** The API sequencer as the app's container builds it, against the stubs/ server. */
@RunWith(RobolectricTestRunner::class)
class ApiSequencerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * CopyOnWriteArrayList lets the test count and iterate the errors while the tree may be adding
     * to the list from other threads.
     */
    private val errors = CopyOnWriteArrayList<Throwable>()
    private val errorTree = object : Timber.Tree() {
        // Only log calls that carry a throwable are kept. Plain messages are dropped, so errors
        // holds exceptions and not log lines.
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (t != null) errors.add(t)
        }
    }

    @Before
    fun startServer() {
        // The server field lives in the companion object, so the process started for the first
        // test is reused by later ones. Its log is cleared so requestsFor counts only this test's
        // requests.
        if (server == null) server = SiteServerProcess(app.getString(R.string.site_base_url))
        server!!.requests.clear()
        // The tree is planted for each test and uprooted after it, so a finished test's tree never
        // collects later errors.
        Timber.plant(errorTree)
    }

    @After
    fun uprootTree() = Timber.uproot(errorTree)

    private fun sequencer(): ApiSequencer = GlobalContext.get().get()

    /**
     * Blocks the test thread on the suspend block. It fails with a timeout after 20 seconds
     * instead of hanging when an expected state never arrives.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(20_000) { block() } }

    /**
     * Makes a location available under Robolectric by granting the fine-location permission,
     * enabling the GPS provider and setting its last known fix.
     */
    private fun grantLocation(latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    @Test
    fun helloNeedsALocationIsRetriedWithAFreshFixAndPublished() {
        grantLocation(52.52, 13.405)
        val sequencer = sequencer()
        // Waits for the first published state that carries data; any earlier states without data
        // are skipped.
        val published = await { sequencer.states.first { it.data != null } }
        val hellos = server!!.requestsFor("/hello")
        // Two hellos are expected. The first goes out without coordinates, and the second repeats
        // it with the granted fix added, here 52.52 and 13.405.
        assertEquals(2, hellos.size)
        assertTrue(hellos[0].contains("_renvitro_capabilities=[tab_bar, viewinsettings]"))
        assertTrue(!hellos[0].contains("_renvitro_lat"))
        assertTrue(hellos[1].contains("_renvitro_capabilities=[tab_bar, viewinsettings], _renvitro_lat=[52.52], _renvitro_lon=[13.405]"))
        val site = SiteResponse(published.data!!)
        assertEquals(listOf("home", "messaging", "news"), (site.content as SiteContentList).items.map { it.key })
        assertEquals("/pages/home", await { sequencer.contentFlow.first { it != null } }!!.pageUrl)
        // The device id is expected to have been set during the exchange, with the prefix the
        // server gives it.
        assertTrue(DeviceInfo.deviceId!!.startsWith("device-"))
    }

    @Test
    fun helloIsRetriedOnlyOnceWhenNoFixCanBeHad() {
        val sequencer = sequencer()
        // No permission is granted in this test, so no fix exists, and the test waits for an error
        // state instead of data.
        val published = await { sequencer.states.first { it is ApiResponse.Error } }
        assertEquals(9, (published as ApiResponse.Error).error.code)
        val hellos = server!!.requestsFor("/hello")
        // Even without a fix the hello is sent a second time and no more, and that retry carries @
        // for both coordinates.
        assertEquals(2, hellos.size)
        assertTrue(hellos[1].contains("_renvitro_lat=[@], _renvitro_lon=[@]"))
    }

    @Test
    fun aPathAlreadyInFlightIsNotSentTwice() {
        grantLocation(1.0, 2.0)
        val sequencer = sequencer()
        await { sequencer.states.first { it.data != null } }
        // Both objects come from the same container as the sequencer, so emissions into them reach
        // that sequencer.
        val helloRequests = GlobalContext.get().get<MutableSharedFlow<Request>>(KoinModules.HELLO_REQUESTS)
        val sites = GlobalContext.get().get<SiteRequestRepository>()
        await {
            // The two emits for the same path run in concurrent children, and coroutineScope
            // returns only after both have completed.
            coroutineScope {
                launch { helloRequests.emit(Request("/pages/report", emptyMap())) }
                launch { sites.siteRequests.emit(SiteRequest(null, "/pages/report")) }
            }
            sequencer.contentFlow.first { it?.pageUrl == "/pages/report" }
            sequencer.states.first { it.data?.json?.optString("pageUrl") == "/pages/report" }
        }
        // The path was asked for twice but reached the server only once.
        assertEquals(1, server!!.requestsFor("/pages/report").size)
    }

    @Test
    fun aBodyThatIsNotJsonGoesToTheErrorHandler() {
        grantLocation(1.0, 2.0)
        val sequencer = sequencer()
        await { sequencer.states.first { it.data != null } }
        val sites = GlobalContext.get().get<SiteRequestRepository>()
        // Each round emits the request, then waits until the error count passes the round's index:
        // above 0 after round 0 and above 1 after round 1. As a result, each request must produce
        // its own error.
        repeat(2) {
            await {
                sites.siteRequests.emit(SiteRequest(null, "/static/about.txt"))
                while (errors.size <= it) delay(50)
            }
        }
        // Every captured error must be a JSON parse failure, and both requests must have reached
        // the server, so the first failure did not block the second.
        assertTrue(errors.all { it is JSONException })
        assertEquals(2, server!!.requestsFor("/static/about.txt").size)
    }

    companion object {
        private var server: SiteServerProcess? = null

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Runs once after the class. server is reset to null so that a later start creates a
            // fresh process.
            server?.close()
            server = null
        }
    }
}
