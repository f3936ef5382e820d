/*
 * Launches the main screen under Robolectric with native drawing against a local site server,
 * waits until a page, a toolbar title and the tabs are there, prints what the server was asked and
 * what the screen shows, and writes a PNG picture of the screen. The wait gives up after a minute
 * without failing, so the prints and the picture then show whatever had come up by that time.
 */
package welbemex.tordelor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import api.SiteServerProcess
import app.content.ContentTestSupport
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import welbemex.tordelor.activity.ModuleActivity
import java.io.File

/**
 * The README's start command: starts the stubs/ server, launches the main screen as the launcher
 * does, prints what it shows and writes a picture of it to target/start-app.png. Not part of the
 * test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application started: ${app.javaClass.name} (${app.packageName})")
        // `use` closes the server when the block ends, whether the run finishes or throws.
        SiteServerProcess(app.getString(R.string.site_base_url)).use { server ->
            ContentTestSupport.locateDevice(app)
            // The device is online.
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            // Gives the active network the internet capability, so the app finds the device
            // online.
            val online = ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
            val activity = Robolectric.buildActivity(ModuleActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            val root = activity.window.decorView
            // These are lambdas rather than values: each call looks the view up again, since the
            // views come and go while the app loads.
            val toolbar = { root.findViewById<Toolbar?>(R.id.toolbar) }
            val tabs = { root.findViewById<BottomNavigationView?>(R.id.navigation_bar) }
            // Null until the web view has had data loaded with a base URL; the base URL printed
            // later comes from here.
            val page = { root.findViewById<WebView?>(R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL } }
            val end = System.currentTimeMillis() + 60_000
            // Unlike `waitUntil`, this loop throws nothing on timeout; it stops after 60 s or once
            // all three are present, running the main looper every 20 ms.
            while (System.currentTimeMillis() < end && (page() == null || toolbar()?.title.isNullOrEmpty() || tabs() == null)) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            server.requests.forEach { println("Site server got: $it") }
            println("Toolbar title: ${toolbar()?.title}")
            println("Tabs: ${tabs()?.menu?.let { menu -> (0 until menu.size()).map { menu.getItem(it).title } }}")
            println("Page: ${page()?.baseUrl}")

            // Measures and lays out the tree again at the window's current size, so views that
            // came up during the wait have a size before drawing.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, root.width, root.height)
            // `createBitmap` throws if the window's width or height is zero.
            val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(picture))
            // A relative path, resolved against the working directory; opening the stream fails if
            // `target` is missing.
            val file = File("target/start-app.png")
            // PNG is lossless, so the quality value 100 has no effect.
            file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to ${file.absolutePath} (${root.width}x${root.height})")
        }
    }
}
