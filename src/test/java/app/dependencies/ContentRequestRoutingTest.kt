/*
 * Tests how content requests are routed through the handler chain built by the real dependency
 * container, using Robolectric. Most tests make tabs through the router's own pipeline factory and
 * submit a ContentRequest. They then check either the size and top URL of a tab's stack, or the
 * next intent that the shadow application recorded as started. submit runs the suspending
 * submission with runBlocking and then drains the main looper, so any work posted to the main
 * thread has run before the assertions. Tests that need the whole main screen or the stub site go
 * through ContentTestSupport, and the class-level teardown stops that server after the last test.
 */
package app.dependencies

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import api.ApiSequencer
import api.SiteServerProcess
import android.webkit.WebView
import app.content.ContentRequest
import app.content.ContentTestSupport
import app.content.ContentTestSupport.deps
import app.content.ContentTestSupport.pageWith
import app.content.ContentTestSupport.tap
import app.content.ContentTestSupport.webView
import app.content.ContentTestSupport.waitUntil
import com.welbemex.beacon.ProximityActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.CookieHelper
import org.junit.AfterClass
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
import pipeline.TabPipeline
import prefs.PrefsManager
import site.SiteRequest
import site.SiteRequestRepository
import urls.KgoUrlCreator
import welbemex.tordelor.R
import java.io.IOException
import java.net.HttpCookie
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Content requests through the handler chain as the app's container builds it; the reset and a link into another tab's stack from the main screen. */
@RunWith(RobolectricTestRunner::class)
class ContentRequestRoutingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so each test builds its own container on first
     * use. The cast throws ClassCastException if the test application is not that application
     * class.
     */
    private val deps by lazy { EntryPointDependenciesImpl(app as welbemex.tordelor.application.TordelorApplication) }
    /**
     * Taken from the same lazy deps, so tabs() and the assertions act on one router.
     */
    private val router by lazy { deps.getContentRouter() }

    /**
     * Robolectric keeps the main looper paused, so posted tasks run only when this drains the
     * queue.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * origin defaults to CONTENT. The !! throws NullPointerException when KgoUrlCreator cannot
     * build a URL from the string.
     */
    private fun submit(url: String, origin: ContentRequest.Origin = ContentRequest.Origin.CONTENT) {
        runBlocking { deps.submitContentRequest(ContentRequest(KgoUrlCreator.create(url)!!, origin = origin)) }
        idle()
    }

    /** The site's tabs, as the content pipeline builds them: one stack per tab, named by the tab. */
    private fun tabs(vararg names: String) {
        val factory = router.pipelineFactory
        // Each name gets the root path "/pages/<name>" and a stack created with false and that
        // name. A renderer is built over that stack, and a controller over the renderer and the
        // root. The trailing 0 makes the first name the active tab, so tabs("home", "news") leaves
        // "home" active at index 0.
        router.setPipelines(names.map { name ->
            val root = KgoUrlCreator.create("/pages/$name")!!
            // The false is passed as given; the name passed here is what a navigation parent
            // parameter later matches.
            val stack = factory.createStack(false, name)
            val renderer = factory.createRenderer(stack)
            TabPipeline(root, factory.createController(renderer.renderer, root), stack, renderer.content, null)
        }, 0)
        idle()
    }

    /**
     * setup() takes a plain activity through create, start and resume, so a resumed activity
     * exists when a later request is handled.
     */
    private fun activity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Each call removes one recorded start and returns null when none is left, so calls must match
     * starts one for one.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun webLinksLoadInPlaceOrOpenAsANewPageAndDataUrlsAreLeftToTheWebView() {
        tabs("home")
        val stack = deps.getContentStack()
        // A content link to a site page is pushed onto the empty stack, which leaves it as the one
        // page on top.
        submit("http://localhost:8080/pages/news")
        assertEquals(1, stack.sizeFlow.value)
        assertEquals("http://localhost:8080/pages/news", stack.state.value!!.root.getUrl())
        // Loading a site page in place turns on the POST intercept of the JavaScript helper.
        assertTrue(deps.getContentRequestHandler().javaScriptPostInterceptHelper.intercept)
        // Coming from the MENU origin, an outside web link opens as a second page, so the size
        // goes from 1 to 2.
        submit("https://example.org/", ContentRequest.Origin.MENU)
        assertEquals(2, stack.sizeFlow.value)
        assertEquals("https://example.org/", stack.state.value!!.root.getUrl())
        // A data: URL changes only the top page's URL and the size stays at 2, so the web view
        // loads it without a new stack entry.
        submit("data:text/html,hi")
        assertEquals(2, stack.sizeFlow.value)
        assertEquals("data:text/html,hi", stack.state.value!!.root.getUrl())
    }

    @Test
    fun externalLinksOpenInACustomTabOrTheBrowser() {
        val packageManager = shadowOf(app.packageManager)
        // Registers a browser that resolves a plain http VIEW intent.
        packageManager.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } })
        // The same package also offers the Custom Tabs service, which makes it a candidate for
        // Custom Tabs.
        packageManager.addResolveInfoForIntent(
            Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.example.browser"),
            ResolveInfo().apply { serviceInfo = android.content.pm.ServiceInfo().apply { packageName = "com.example.browser"; name = "Tabs" } })
        // Binding to that service fails in the shadow, so the test checks only the intent that is
        // still started and not a warmed-up session.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        activity()
        // The URL asks for the external browser, embedded, so a Custom Tab intent goes to the
        // registered browser package.
        submit("https://example.org/a?_renvitro_externalbrowser=1&_renvitro_nativebrowser=external_embedded")
        val tab = started()
        assertEquals("com.example.browser", tab.`package`)
        assertEquals("https://example.org/a?_renvitro_externalbrowser=1&_renvitro_nativebrowser=external_embedded", tab.dataString)
        // The toolbar colour extra comes from the app's default navbar colour resource; 0 is only
        // the fallback if the extra is missing.
        assertEquals(app.getColor(R.color.defaultNavbarBackgroundColor), tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0))
        // Calling the opener directly skips Custom Tabs and gives a plain ACTION_VIEW for the URL.
        deps.browserUrlOpener.invoke("https://example.org/b")
        idle()
        val view = started()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://example.org/b", view.dataString)
    }

    @Test
    fun intentAndContactLinksGoToOtherApps() {
        tabs("home")
        submit("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end")
        val intent = started()
        assertEquals("zxing://scan/", intent.dataString)
        assertEquals("com.example.scanner", intent.`package`)
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE))
        // A tel: link opens the dialer (ACTION_DIAL) rather than placing a call.
        submit("tel:+15551234")
        val dial = started()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+15551234", dial.dataString)
    }

    @Test
    fun nativeLinksOpenTheNativeScreenInTheCurrentActivity() {
        tabs("home")
        activity()
        // The "native" type parameter makes this path start ProximityActivity instead of loading a
        // page.
        submit("http://localhost:8080/native/proximity?_renvitro_type=native")
        assertEquals(ComponentName(app, ProximityActivity::class.java), started().component)
        // The stack still holds only its root page, so a native link adds no content page.
        assertEquals(1, deps.getContentStack().sizeFlow.value)
    }

    @Test
    fun aLinkToAnotherTabsStackSelectsThatTabAndOpensThere() {
        tabs("home", "news")
        // Index 1 is the "news" tab built by tabs() above.
        val news = router.pipelineStateFlow.value.pipelines[1].stack
        // The navigation parameter names the "news" tab, so the link selects index 1 and is pushed
        // onto that tab's stack, taking it from 1 to 2.
        submit("http://localhost:8080/pages/story?_renvitro_navigationparent=news")
        assertEquals(1, router.pipelineStateFlow.value.activePipelineIndex)
        assertEquals(2, news.sizeFlow.value)
        assertEquals("http://localhost:8080/pages/story?_renvitro_navigationparent=news", news.state.value!!.root.getUrl())
    }

    @Test
    fun aLinkToAnotherTabsStackShowsTheLinkedPageThoughTheTabsFirstPageIsAnsweredLater() {
        // The news tab's first page is asked for at the start, and answered only once the linked page shows.
        val asked = CountDownLatch(1)
        val answer = CountDownLatch(1)
        val proxies = ProxySelector.getDefault()
        // The HTTP client asks the default ProxySelector for each URI before it connects. Blocking
        // here on the news path holds that one request for up to 60 seconds without touching the
        // others.
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> {
                if (uri.path == "/pages/news") {
                    asked.countDown()
                    answer.await(60, TimeUnit.SECONDS)
                }
                return listOf(Proxy.NO_PROXY)
            }

            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) = Unit
        })
        try {
            val activity = ContentTestSupport.launch().get()
            val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
            // Reads the HTML last given to the current web view, or "" when there is no web view
            // or nothing was loaded.
            val shown = { activity.webView()?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }.orEmpty() }
            activity.pageWith("Welcome")
            waitUntil("the news tab's first page asked for") { asked.count == 0L }
            assertTrue(activity.tap("http://localhost:8080/pages/about?_renvitro_navigationparent=news"))
            waitUntil("the linked page and its title") { shown().contains("<title>About") && toolbar.title == "About" }

            // Lets the held request go on to the server.
            answer.countDown()
            waitUntil("the news tab's first page answered") { ContentTestSupport.server().requestsFor("/pages/news").isNotEmpty() }
            // The tab goes on showing the top of its stack.
            repeat(100) {
                idle()
                Thread.sleep(20)
                assertTrue(shown(), shown().contains("<title>About"))
                assertEquals("About", toolbar.title)
            }
            // Back shows the tab's first page: its loads go on.
            activity.onBackPressed()
            activity.pageWith("Nothing new today")
        } finally {
            answer.countDown()
            // Restores the process-wide selector so later tests connect directly.
            ProxySelector.setDefault(proxies)
            ContentTestSupport.stopServer()
        }
    }

    @Test
    fun appAndSiteSwitchLinksSendASiteRequest() {
        // use closes the site server even when an assertion inside throws.
        SiteServerProcess(app.getString(R.string.site_base_url)).use { sendSiteRequests() }
    }

    private fun sendSiteRequests() {
        // Grants the fine location permission and gives the GPS provider a last fix with the
        // current time, so a location lookup made while the site request is handled finds both.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5; longitude = 13.4; time = System.currentTimeMillis() })
        tabs("home")
        val sent = mutableListOf<SiteRequest>()
        // Collects every emitted SiteRequest into sent. The idle() after it lets the collector
        // subscribe before the first submit.
        deps.coroutineScope.launch { GlobalContext.get().get<SiteRequestRepository>().siteRequests.collect { sent += it } }
        idle()
        // The app: link carries a URL-encoded path, which is decoded into both fields of the
        // SiteRequest.
        submit("app:%2Fpages%2Fnews")
        assertEquals(listOf(SiteRequest("/pages/news", "/pages/news")), sent)
        // The sites to switch to come with the site's hello answer.
        runBlocking { withTimeout(20_000) { GlobalContext.get().get<ApiSequencer>().contentFlow.first { it != null } } }
        idle()
        // The site switch parameter names a site offered in the hello answer. The request expected
        // is "campus-main" with the path "/news", without the "/site" prefix.
        submit("http://localhost:8080/site/news?_renvitro_siteswitch=campus")
        assertEquals(SiteRequest("campus-main", "/news"), sent.last())
    }

    @Test
    fun resetServerClearsPreferencesCookiesAndTheModalPageThenAsksForTheSiteAgain() {
        val activity = ContentTestSupport.launch().get()
        val deps = activity.deps
        activity.pageWith("Welcome")
        // Fills the default, app and per-site stores. The default store lists site s1, whose own
        // file is expected to be empty after the reset.
        PrefsManager.getDefaultPreferences().edit().putString("a", "1").putString("SiteIdsList", "{\"s1\":1}").commit()
        PrefsManager.getAppPreferences().edit().putString("a", "1").commit()
        PrefsManager.getSitePreferences("s1").edit().putString("b", "2").commit()
        // Sets one cookie in the app's own store and one in the web view's CookieManager, so the
        // reset is checked on both.
        CookieHelper.cookieStore.add(URI("http://localhost:8080/"), HttpCookie("session", "1"))
        CookieManager.getInstance().setCookie("http://localhost:8080/", "web=1")
        // The reset link is tapped in a page of the in-app browser.
        activity.tap("http://127.0.0.1:8080/static/about.txt?_renvitro_nativebrowser=internal")
        val modal = { deps.modalContentPresenter.dialog?.view?.findViewById<WebView>(R.id.web_view) }
        waitUntil("the in-app browser") { modal()?.let { shadowOf(it).lastLoadDataWithBaseURL } != null }
        // Captured before the reset so the test can check afterwards that this fragment was
        // removed.
        val fragment = deps.getContentStack().mobileWebFragment!!
        // Request counts taken before the reset; the waits below need the counts to grow, not only
        // to be non-zero.
        val hellos = ContentTestSupport.server().requestsFor("/hello").size
        val homes = ContentTestSupport.server().requestsFor("/pages/home").size
        // Calls the web view client as the modal page would when it follows the reset link.
        shadowOf(modal()!!).webViewClient.shouldOverrideUrlLoading(modal(), "kgonative://resetserver")

        waitUntil("the site asked again") { ContentTestSupport.server().requestsFor("/hello").size > hellos }
        waitUntil("the tabs loaded again") { ContentTestSupport.server().requestsFor("/pages/home").size > homes }
        activity.pageWith("Welcome")
        assertNull(PrefsManager.getDefaultPreferences().getString("a", null))
        assertNull(PrefsManager.getAppPreferences().getString("a", null))
        assertTrue(PrefsManager.getSitePreferences("s1").all.isEmpty())
        assertTrue(CookieHelper.cookieStore.cookies.isEmpty())
        assertNull(CookieManager.getInstance().getCookie("http://localhost:8080/"))
        // The in-app browser fragment captured before the reset is no longer added, and the stack
        // no longer holds one.
        assertTrue(!fragment.isAdded)
        assertNull(deps.getContentStack().mobileWebFragment)
        // The other tests here run without a site.
        ContentTestSupport.stopServer()
    }

    @Test
    fun viewInSettingsShowsTheAppInTheSystemSettings() {
        tabs("home")
        activity()
        // This scheme and path open the app's system details screen, with the data "package:"
        // followed by the package name.
        submit("kgonative:viewinsettings")
        val settings = started()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun theEarlierHandlerWinsUnknownSchemesReachTheCatchAllAndDelegatedRequestsGoOn() {
        tabs("home")
        activity()
        val stack = deps.getContentStack()
        // The external browser parameter wins over in-place web loading: an activity starts and
        // the stack stays at 1.
        submit("https://example.org/?_renvitro_externalbrowser=1")
        assertEquals("https://example.org/?_renvitro_externalbrowser=1", started().dataString)
        assertEquals(1, stack.sizeFlow.value)
        // A scheme that no handler claims reaches the catch-all, which starts an activity with the
        // URL as its data.
        submit("geo:0,0?q=harbour")
        assertEquals("geo:0,0?q=harbour", started().dataString)
        // An unknown path under the app's own scheme also reaches the catch-all.
        submit("kgonative:unknown")
        assertEquals("kgonative:unknown", started().dataString)
    }

    companion object {
        /**
         * Runs once after all tests in the class and stops any server ContentTestSupport started.
         */
        @AfterClass
        @JvmStatic
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
