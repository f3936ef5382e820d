/*
 * Starts the stub server for a single test and checks push registration as the container wires it.
 * The token should land in preferences, and the sequencer's device id should take the token's
 * value. After that, the token provider reads the cached preference, and a later page request sets
 * a device id from the server.
 */
package app.communicate

import android.os.Looper
import androidx.core.content.edit
import api.ApiSequencer
import api.SiteServerProcess
import device.DeviceInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PrefsManager
import site.SiteRequest
import site.SiteRequestRepository
import welbemex.tordelor.R

/** Push registration as the app's container starts it with the API sequencer, against the stubs/ server. */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    /**
     * Polls up to 400 times at 50 ms intervals, about 20 seconds in all. Each round first runs
     * pending main-looper tasks under Robolectric, then returns the value as soon as it is
     * non-null.
     */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        fail("timed out")
        // fail already throws; this throw only lets the compiler accept a function that returns T.
        throw AssertionError()
    }

    @Test
    fun theTokenIsFetchedOnceThenReadFromTheCacheAndTheDeviceIdComesFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        SiteServerProcess(app.getString(R.string.site_base_url)).use {
            val koin = GlobalContext.get()
            val sequencer = koin.get<ApiSequencer>()
            val preferences = PrefsManager.getAppPreferences()
            val token = waitFor { preferences.getString("notifications.gcm.token", null) }
            waitFor { sequencer.deviceIdFlow.value?.takeIf { it == token } }

            // commit = true writes synchronously, so the provider sees "cached" on the very next
            // line.
            preferences.edit(commit = true) { putString("notifications.gcm.token", "cached") }
            assertEquals("cached", runBlocking { koin.get<CommunicateTokenProvider>().getToken() })

            runBlocking { koin.get<SiteRequestRepository>().siteRequests.emit(SiteRequest(null, "/pages/home")) }
            waitFor { DeviceInfo.deviceId?.takeIf { it.startsWith("device-") } }
        }
    }
}
