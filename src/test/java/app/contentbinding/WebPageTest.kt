/*
 * Launches the main screen and checks the home page's web view: its settings and title, pull to
 * refresh, the JavaScript bridge's commands, the in-app browser's buttons and a page that fails to
 * load. showFirstTab sets the activity and deps fields, so each test calls it first. started polls
 * the activity's started intents until one with the wanted action shows up.
 */
package app.contentbinding

import android.content.Intent
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.content.ContentRequestRunner
import app.content.ContentStackManipulation
import app.content.ContentTestSupport
import app.content.ContentTestSupport.deps
import app.content.ContentTestSupport.pageWith
import app.content.ContentTestSupport.tap
import app.content.ContentTestSupport.waitUntil
import app.dependencies.EntryPointDependenciesImpl
import javascript.JavaScriptBridge
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welbemex.tordelor.R
import welbemex.tordelor.activity.ModuleActivity

/** Web pages on the main screen: a page, pull to refresh, the JavaScript bridge, the in-app browser. */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private lateinit var deps: EntryPointDependenciesImpl
    private lateinit var activity: ModuleActivity

    /** The main screen as launched, once the first tab shows its page. */
    private fun showFirstTab(): WebView {
        activity = ContentTestSupport.launch().get()
        deps = activity.deps
        return activity.pageWith("Welcome")
    }

    /**
     * By default it searches the whole window. Given the in-app browser's view, it finds that
     * dialog's web view.
     */
    private fun webView(root: View? = activity.window.decorView): WebView? = root?.findViewById(R.id.web_view)

    private fun started(action: String): Intent {
        var intent: Intent? = null
        // nextStartedActivity gives each intent only once, so the last one seen is kept in intent
        // when a poll finds no new one.
        waitUntil(action) { (shadowOf(activity).nextStartedActivity ?: intent)?.also { intent = it }?.action == action }
        return intent!!
    }

    @Test
    fun aTabShowsItsPageWithTheBindersSettingsAndThePagesTitleReachesTheToolbar() {
        val web = showFirstTab()
        // The page is loaded as data with the site URL as its base, so relative links resolve
        // against the site.
        assertEquals("http://localhost:8080/pages/home", shadowOf(web).lastLoadDataWithBaseURL.baseUrl)
        val settings = web.settings
        assertTrue(settings.javaScriptEnabled && settings.domStorageEnabled && settings.builtInZoomControls)
        assertFalse(settings.allowFileAccess || settings.displayZoomControls)
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.mixedContentMode)
        assertTrue(settings.userAgentString.endsWith(" Tordelor"))
        assertTrue(shadowOf(web).getJavascriptInterface(JavaScriptBridge.NAME) is JavaScriptBridge)
        // The toolbar's title comes from the web chrome client, not from the site's answer.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "Welcome home")
        waitUntil("the page's title in the toolbar") { deps.viewModelStore.toolbarViewModel.value.title.value == "Welcome home" }
    }

    @Test
    fun pullingThePageDownReloadsItAndClearsTheSpinner() {
        val web = showFirstTab()
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // SwipeRefreshLayout has no getter for its refresh listener, so the private mListener
        // field is read.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // The count of home page requests before the pull, so that a higher count later shows a
        // new request.
        val loads = ContentTestSupport.server().requestsFor("/pages/home").size
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The page view model reports loading right away, before the reload finishes.
        assertEquals(true, deps.pageListViewModel.pages.value!!.filterIsInstance<ContentViewModel>()[0].webViewViewModel!!.loadingState.value)
        // The reload puts a new WebView in place of the old one.
        waitUntil("the reloaded page") { ContentTestSupport.server().requestsFor("/pages/home").size > loads && webView() !== web && webView() != null }
        // The stack's latest change is marked as a reload.
        assertEquals(ContentStackManipulation.Reload, deps.getContentStack().state.value!!.getSource())
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing)
    }

    @Test
    fun eachCallOfThePagesJavaScriptHasItsEffect() {
        val web = showFirstTab()
        val bridge = shadowOf(web).getJavascriptInterface(JavaScriptBridge.NAME) as JavaScriptBridge
        // Each message names its command by scheme and path and passes its arguments as query
        // parameters.
        bridge.postMessage("dialog:/alert?title=Hello&message=Hi&callback=1")
        waitUntil("the dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        bridge.postMessage("people:/add?name=Ann%20Example&phone=123")
        // The contact insert intent carries the name with %20 decoded.
        assertEquals("Ann Example", started(ContactsContract.Intents.Insert.ACTION).getStringExtra(ContactsContract.Intents.Insert.NAME))
        bridge.postMessage("calendar:/add?title=Meeting&start=1700000000000")
        assertEquals(CalendarContract.Events.CONTENT_URI, started(Intent.ACTION_INSERT).data)
        bridge.postMessage("dialog:/share?text=Look")
        // Sharing goes through a chooser that wraps the intent carrying the text.
        val share = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("Look", share.getStringExtra(Intent.EXTRA_TEXT))
        bridge.postMessage("geolocation:/current?callback=4")
        // The answer is evaluated in the page, and 52.52 is the latitude that locateDevice set.
        waitUntil("the location") { shadowOf(web).lastEvaluatedJavascript?.contains("\"latitude\":52.52") == true }
        bridge.postMessage("plugin_exists:/?id=none&callback=5")
        // An unknown plugin id is answered with exists false.
        waitUntil("the plugin answer") { shadowOf(web).lastEvaluatedJavascript?.contains("\"exists\":false") == true }
        val news = { ContentTestSupport.server().requestsFor("/pages/news").size }
        // The news tab must have loaded once, so that the state change can be seen as a reload of
        // the other tabs.
        waitUntil("the other tabs") { news() > 0 }
        val loads = news()
        bridge.postMessage("page:/statechange?state=changed")
        waitUntil("the other tabs reloaded") { news() > loads }
    }

    @Test
    fun theInAppBrowsersButtonsFollowItsHistoryAndASiteRequestClosesIt() {
        val web = showFirstTab()
        val link = "http://127.0.0.1:8080/static/about.txt?_renvitro_nativebrowser=internal"
        // The internal browser flag makes the main page's client take the link and open it in a
        // modal.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        val modal = { deps.modalContentPresenter.dialog?.view }
        waitUntil("the in-app browser") { webView(modal())?.let { shadowOf(it).lastLoadDataWithBaseURL }?.data?.contains("notes of the site") == true }
        val page = shadowOf(webView(modal())!!)
        val (back, forward) = listOf(R.id.browser_back, R.id.browser_forward).map { modal()!!.findViewById<ImageButton>(it) }
        // The shadow's history is filled by hand and the client is told of the visit, as a real
        // navigation would do.
        page.pushEntryToHistory(link)
        page.pushEntryToHistory("http://127.0.0.1:8080/static/next")
        page.webViewClient.doUpdateVisitedHistory(webView(modal()), "http://127.0.0.1:8080/static/next", false)
        // On the last entry, only back is possible.
        waitUntil("back only") { back.isEnabled && !forward.isEnabled }
        back.performClick()
        waitUntil("gone back") { page.goBackInvocations == 1 }
        // After going back the page is on the first entry, so only forward is possible.
        page.webViewClient.doUpdateVisitedHistory(webView(modal()), link, false)
        waitUntil("forward only") { !back.isEnabled && forward.isEnabled }
        forward.performClick()
        waitUntil("gone forward") { page.goForwardInvocations == 1 }
        modal()!!.findViewById<ImageButton>(R.id.browser_refresh).performClick()
        waitUntil("reloaded") { page.reloadInvocations == 1 }
        modal()!!.findViewById<ImageButton>(R.id.browser_open_external).performClick()
        // The open-external button hands the original link to another app with a VIEW intent.
        assertEquals(link, started(Intent.ACTION_VIEW).dataString)
        // A link in the in-app browser's page that asks the site again.
        page.webViewClient.shouldOverrideUrlLoading(webView(modal()), "app:%2Fhello")
        // The modal's dialog is dropped once the site is asked again.
        waitUntil("the closed browser") { deps.modalContentPresenter.dialog == null }
    }

    @Test
    fun aPageThatFailsToLoadShowsTheErrorStateAndReachesTheErrorHandler() {
        showFirstTab()
        assertTrue(activity.tap("http://localhost:8080/pages/missing"))
        waitUntil("the error") { activity.findViewById<View>(R.id.web_view_error)?.visibility == View.VISIBLE }
        // single fails unless exactly one error was logged, the failed load's, since cancellations
        // are not recorded.
        val error = ContentTestSupport.errors.single()
        assertTrue(error is ContentRequestRunner.ContentRequestException && error.message!!.startsWith("404"))
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
