package app.content2

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import api.SiteServerProcess
import app.dependencies.DependenciesHolder
import app.dependencies.EntryPointDependenciesImpl
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber
import welbemex.tordelor.R
import welbemex.tordelor.application.TordelorApplication
import java.util.concurrent.CopyOnWriteArrayList

/** The app's container with its content started against the stubs/ server, as the main screen starts it. */
object ContentTestSupport {
    private var server: SiteServerProcess? = null

    /** The errors the app logged. */
    val errors = CopyOnWriteArrayList<Throwable>()

    private val errorTree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            if (t != null) errors.add(t)
        }
    }

    fun server(): SiteServerProcess {
        val app = RuntimeEnvironment.getApplication()
        return server ?: SiteServerProcess(app.getString(R.string.site_base_url)).also { server = it }
    }

    /** A new container for this test's application, its content not started yet. */
    fun container(): EntryPointDependenciesImpl {
        val app = RuntimeEnvironment.getApplication()
        server().requests.clear()
        errors.clear()
        Timber.uprootAll()
        Timber.plant(errorTree)
        locateDevice(app)
        DependenciesHolder.instance = null
        return DependenciesHolder.INSTANCE.getDependencies(app as TordelorApplication) as EntryPointDependenciesImpl
    }

    /** The user allows the location, and the device has a fix. */
    fun locateDevice(app: Application) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52
            longitude = 13.405
            time = System.currentTimeMillis()
        })
    }

    /** Runs the main thread's work until [condition] holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun stopServer() {
        server?.close()
        server = null
    }
}
