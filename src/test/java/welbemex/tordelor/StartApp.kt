package welbemex.tordelor

import android.Manifest
import android.location.Location
import android.location.LocationManager
import api.ApiResponse
import api.ApiSequencer
import api.SiteContentList
import api.SiteResponse
import api.SiteServerProcess
import device.DeviceInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: runs the app in Robolectric against the stubs/ server and prints what
 * it shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @OptIn(KoinInternalApi::class)
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application started: ${app.javaClass.name} (${app.packageName})")
        val koin = GlobalContext.get()
        println("Koin definitions loaded: ${koin.instanceRegistry.instances.size}")
        SiteServerProcess(app.getString(R.string.site_base_url)).use { server ->
            // The user allows the location, and the device has a fix.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val locations = app.getSystemService(LocationManager::class.java)
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 52.52
                longitude = 13.405
                time = System.currentTimeMillis()
            })
            val sequencer = koin.get<ApiSequencer>()
            val published = runBlocking { withTimeout(20_000) { sequencer.stateFlow.first { it.data != null || it is ApiResponse.Error } } }
            server.requests.forEach { println("Site server got: $it") }
            println("Device id from the site: ${DeviceInfo.deviceId}")
            published.data?.let { data ->
                val site = SiteResponse(data)
                println("Site: ${data.json.optString("name")}, session ${site.sessionId}, start page ${site.redirectUrl}")
                (site.content as? SiteContentList)?.items?.forEach { println("Tab: ${it.title} -> ${it.url}") }
            } ?: println("The site answered with an error: ${(published as ApiResponse.Error).error}")
        }
    }
}
