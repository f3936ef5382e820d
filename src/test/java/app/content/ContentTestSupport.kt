package app.content

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import api.SiteServerProcess
import app.dependencies.DependenciesHolder
import app.dependencies.EntryPointDependenciesImpl
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import timber.log.Timber
import tordelor.plugin.sample.SamplePluginService
import welbemex.tordelor.R
import welbemex.tordelor.activity.ModuleActivity
import welbemex.tordelor.application.TordelorApplication
import java.time.Duration
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

/** The main screen as the launcher starts it, against the stubs/ server, and what a user does on it. */
object ContentTestSupport {
    private var server: SiteServerProcess? = null

    /** The errors the app logged. */
    val errors = CopyOnWriteArrayList<Throwable>()

    private val errorTree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // A load stopped by a newer one is not an error.
            if (t != null && t !is CancellationException) errors.add(t)
        }
    }

    fun server(): SiteServerProcess {
        val app = RuntimeEnvironment.getApplication()
        return server ?: SiteServerProcess(app.getString(R.string.site_base_url)).also { server = it }
    }

    /** A new container for this test's application, its content not started yet. */
    fun container(): EntryPointDependenciesImpl {
        val app = RuntimeEnvironment.getApplication()
        // The app of the test before ends, as its process would.
        DependenciesHolder.instance?.stopAll()
        DependenciesHolder.instance = null
        server().requests.clear()
        errors.clear()
        Timber.uprootAll()
        Timber.plant(errorTree)
        locateDevice(app)
        return DependenciesHolder.INSTANCE.getDependencies(app as TordelorApplication) as EntryPointDependenciesImpl
    }

    /**
     * The main screen started by [intent] (the launcher's by default) in a new container; the user
     * allowed notifications before, and Android binds the sample content plugin's service.
     */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): ActivityController<ModuleActivity> {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(SamplePluginService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SamplePluginService::class.java), service.onBind(Intent()))
        container()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return Robolectric.buildActivity(ModuleActivity::class.java, intent).setup()
    }

    /** The running app's container. */
    val ModuleActivity.deps: EntryPointDependenciesImpl
        get() = mainComponent as EntryPointDependenciesImpl

    /** The web view of the page shown. */
    fun ModuleActivity.webView(): WebView? = findViewById(R.id.web_view)

    /** Waits until the page shown holds [text]; its web view. */
    fun ModuleActivity.pageWith(text: String): WebView {
        waitUntil("a page with $text") { webView()?.let { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains(text) } == true }
        return webView()!!
    }

    /** The user taps a link to [url] in the page shown; true when the app took it. */
    fun ModuleActivity.tap(url: String): Boolean {
        waitUntil("a page") { webView() != null }
        val web = webView()!!
        val taken = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url)
        shadowOf(Looper.getMainLooper()).idle()
        return taken
    }

    /** The user taps tab [index] of the bottom navigation. */
    fun ModuleActivity.tapTab(index: Int) {
        val bar = findViewById<BottomNavigationView>(R.id.navigation_bar)
        bar.findViewById<View>(bar.menu.getItem(index).itemId).performClick()
    }

    /** Runs the screen's frames (its clock and drawing, so its animations go on) until [condition] holds. */
    fun ModuleActivity.animateUntil(what: String, condition: () -> Boolean) {
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        waitUntil(what) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            window.decorView.draw(canvas)
            condition()
        }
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
