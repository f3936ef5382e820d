/*
 * Tests login flows on the full main screen from ContentTestSupport.launch, against the stub
 * server. The server's request log tells each test which logins reached it. start() has to run
 * before the other helpers, because it sets the controller, activity and deps lateinits. submit
 * taps a link in the shown page, while deliver hands a VIEW intent to the running activity through
 * newIntent, the way a return from the browser arrives. Results are read from
 * deps.loginApiResponse, the session's user id, saved login tokens, Timber log lines and the
 * activities started for result.
 */
package app.login

import android.app.KeyguardManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.biometric.BiometricPrompt
import app.content.ContentRequest
import app.content.ContentTestSupport
import app.content.ContentTestSupport.deps
import app.content.ContentTestSupport.pageWith
import app.content.ContentTestSupport.tap
import app.content.ContentTestSupport.waitUntil
import app.content.ContentTestSupport.webView
import app.dependencies.EntryPointDependenciesImpl
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBiometricPrompt
import timber.log.Timber
import welbemex.tordelor.activity.ModuleActivity

/** Logging in from the main screen, against the stubs/ server; the browser's return link arrives as an intent. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = ContentTestSupport.server()
    /**
     * Set by start(); using deps, controller or activity before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deps: EntryPointDependenciesImpl
    private lateinit var controller: ActivityController<ModuleActivity>
    private lateinit var activity: ModuleActivity

    /** The main screen as launched, once its first page shows. */
    private fun start(): ModuleActivity {
        controller = ContentTestSupport.launch()
        activity = controller.get()
        deps = activity.deps
        activity.pageWith("Welcome")
        return activity
    }

    /** The user taps a link to [url] in the page shown. */
    private fun submit(url: String) {
        activity.tap(url)
    }

    /** A link into the app arrives, as the browser's return to it does. */
    private fun deliver(url: String) {
        // newIntent delivers to the running activity's onNewIntent rather than building a new
        // activity.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The recorded /login requests, each a string with its fields as "name=[value]", which the
     * assertions match.
     */
    private fun logins() = server.requestsFor("/login")

    /**
     * The tests that save a login token or use the biometric prompt call this before start().
     */
    private fun secureLockScreen() = shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)

    @Test
    fun anInternalLoginUrlLoadsTheLoginPageWhoseFormSignsTheUserIn() {
        start()
        // The action here is a path, which makes the login internal: its page is pushed onto the
        // first tab's stack.
        submit("welbemex.tordelor://login?_kgologin_action=/pages/login")
        val stack = deps.getContentRouter().pipelineStateFlow.value.pipelines[0].stack
        waitUntil("the login page") { server.requestsFor("/pages/login").isNotEmpty() }
        val page = stack.state.value as ContentRequest
        assertEquals("http://localhost:8080/pages/login", page.renviTro.getUrl())
        assertEquals("/pages/login", page.apiRequestParams.apiUrl)
        // Size 2 means the home page with the login page above it.
        assertEquals(2, stack.sizeFlow.value)

        // The user fills in the form and sends it: the web view goes to its action with the fields.
        val html = shadowOf(activity.pageWith("Sign in")).lastLoadDataWithBaseURL.data
        // The action and hidden inputs are taken from the HTML with regexes. These match only
        // double-quoted attributes in exactly this order.
        val action = Regex("<form action=\"([^\"]+)\"").find(html)!!.groupValues[1]
        // Each hidden field becomes "&name=value" with the value URL-encoded, to be added after
        // the typed fields.
        val hidden = Regex("<input type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").findAll(html)
            .joinToString("") { "&" + it.groupValues[1] + "=" + Uri.encode(it.groupValues[2]) }
        submit("$action?user=ann&remember=1$hidden")
        waitUntil("the signed-in user") { deps.loginApiResponse.value != null }
        // returnUrl is not among the typed fields, so its value of /pages/home has to come from
        // the page's hidden inputs.
        assertTrue(logins().single().let { it.contains("user=[ann]") && it.contains("remember=[1]") && it.contains("returnUrl=[/pages/home]") })
        assertEquals("ann", deps.contentInitializer.apiSequencer.session.value!!.userId)
        activity.pageWith("Welcome")
    }

    @Test
    fun anExternalLoginOpensTheBrowserOneAtATimeAndItsReturnLinkLogsIn() {
        val activity = start()
        // A full URL as the action makes the login external: it goes through LoginActivity and the
        // browser.
        val login = "welbemex.tordelor://login?_kgologin_action=http://localhost:8080/pages/login"
        submit(login)
        val started = shadowOf(activity).nextStartedActivityForResult
        // The main screen starts LoginActivity for result with request code 0.
        assertEquals(0, started.requestCode)
        // Building LoginActivity with that intent makes it start the browser VIEW for the login
        // page, which the next line reads.
        Robolectric.buildActivity(LoginActivity::class.java, started.intent).setup()
        val page = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("http://localhost:8080/pages/login", page.dataString)
        // The Custom Tab takes the site's theme colour (themeColor in stubs/data/site.properties).
        assertEquals(Color.parseColor("#1F3A5F"), page.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0))

        submit(login)
        // A second login while one is open starts nothing and reports an error whose message
        // starts with AlreadyInProgress.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertTrue(ContentTestSupport.errors.toString(), ContentTestSupport.errors.single().message!!.startsWith("AlreadyInProgress"))

        // The return link with a user and a returnUrl finishes the open login, and returnUrl picks
        // the page shown afterwards.
        deliver("welbemex.tordelor:///login?user=ann&returnUrl=/pages/news")
        waitUntil("the login") { deps.loginApiResponse.value != null }
        idle()
        assertEquals(1, logins().size)
        assertTrue(logins()[0].contains("user=[ann]") && logins()[0].contains("returnUrl=[/pages/news]"))
        activity.pageWith("Nothing new today")
        submit(login)
        // Once the first login is done a new one is accepted again, so the in-progress state has
        // been cleared.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun aReturnLinkWithInvalidParametersIsRejected() {
        start()
        // The first link's returnUrl starts with "//" and so names another host. The second has no
        // user, and the third has a user but no returnUrl.
        deliver("welbemex.tordelor:///login?user=ann&returnUrl=//elsewhere.example/x")
        deliver("welbemex.tordelor:///login?returnUrl=/pages/news")
        deliver("welbemex.tordelor:///login?user=bob")
        waitUntil("the login") { deps.loginApiResponse.value != null }
        // Only the third reaches /login, so rejected links send nothing and a missing returnUrl
        // does not block a login.
        assertEquals(1, logins().size)
        assertTrue(logins()[0].contains("user=[bob]"))
    }

    /** Waits until the page shown is a web view other than [before], with [text]. */
    private fun shownAfter(before: WebView?, text: String) {
        // Compares by identity, so a new WebView instance is required, not just new content in the
        // old one.
        waitUntil("a new page with $text") { activity.webView().let { it != null && it !== before } }
        activity.pageWith(text)
    }

    @Test
    fun returnLinksOpenTheirPageAboveTheFirstAndALoginSavesTheTokenAndALogoutClearsIt() {
        secureLockScreen()
        start()
        val logged = mutableListOf<String>()
        // Records every Timber message so the login and logout events can be matched by prefix.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        })
        // Two return links in a row: each page opens above the new first tab's own page, which Back shows.
        for ((link, text) in listOf("user=bob&returnUrl=%2Fpages%2Fnews" to "Nothing new today", "user=ann&remember=1&returnUrl=%2Fpages%2Freport" to "takes a while")) {
            val before = activity.webView()
            submit("welbemex.tordelor:///login?$link")
            shownAfter(before, text)
            // The size is 2 after each link, not 3, so the second link's page is not stacked on
            // the first one's.
            assertEquals(2, deps.getContentRouter().pipelineStateFlow.value.pipelines[0].stack.sizeFlow.value)
        }
        activity.onBackPressed()
        activity.pageWith("Welcome")
        // remember=1 on ann's link makes the token be saved under the key waited for.
        waitUntil("the saved login") { "login.tokens.ann" in deps.loginTokenHandler.savedUsers }
        // Both other tabs have been asked for at least three times, which is how the test tells
        // that they were refreshed after the logins.
        waitUntil("the other tabs refreshed") { server.requestsFor("/pages/news").size >= 3 && server.requestsFor("/pages/messages").size >= 3 }
        assertTrue(logged.any { it.startsWith("Login(label=ann, linkType=internal") })

        val homes = server.requestsFor("/pages/home").size
        val before = activity.webView()
        // The logout link removes ann's saved token, reloads the tabs and returns to the home
        // page.
        submit("app:%2Flogout")
        waitUntil("the logout") { "login.tokens.ann" !in deps.loginTokenHandler.savedUsers }
        waitUntil("the tabs loaded again") { server.requestsFor("/pages/home").size > homes }
        shownAfter(before, "Welcome")
        waitUntil("the logout event") { logged.any { it.startsWith("Logout(label=ann") } }
    }

    @Test
    fun backingOutOfTheLoginPageRestartsThePipelines() {
        val activity = start()
        submit("welbemex.tordelor://login?_kgologin_action=http://localhost:8080/pages/login")
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        val login = Robolectric.buildActivity(LoginActivity::class.java, started).setup()
        // Pausing and resuming LoginActivity without a browser return makes it finish with result
        // code 30 and a "LoginActivity" extra.
        login.pause().resume()
        val result = shadowOf(login.get())
        assertTrue(login.get().isFinishing)
        assertEquals(30, result.resultCode)
        assertTrue(result.resultIntent.hasExtra("LoginActivity"))
        val before = activity.webView()
        // Handing that result to the main screen rebuilds the pipelines as the one /pages/home
        // tab, whose page is asked for a second time.
        shadowOf(activity).receiveResult(started, result.resultCode, result.resultIntent)
        waitUntil("the restarted pipelines") { deps.getContentRouter().pipelineStateFlow.value.pipelines.size == 1 }
        assertEquals("/pages/home", deps.getContentRouter().pipelineStateFlow.value.pipelines[0].rootUrl.toString())
        waitUntil("its page loaded again") { server.requestsFor("/pages/home").size == 2 }
        shownAfter(before, "Welcome")
    }

    @Test
    fun aSavedLoginIsConfirmedWithBiometricsOrNot() {
        secureLockScreen()
        start()
        // A direct return link with remember=1 logs ann in and saves a token, which the later
        // login offers to reuse.
        submit("welbemex.tordelor:///login?user=ann&remember=1&returnUrl=/pages/report")
        waitUntil("the saved login") { "login.tokens.ann" in deps.loginTokenHandler.savedUsers }
        val login = "welbemex.tordelor://login?_kgologin_action=/pages/login"

        val saved = deps.loginApiResponse.value
        val before = activity.pageWith("takes a while")
        submit(login)
        // With a secure lock screen and a saved token, the login URL shows a biometric prompt
        // first.
        waitUntil("the prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitUntil("the saved login sent") { logins().size == 2 }
        // A successful prompt sends the saved login as a second /login request carrying a
        // credentials field.
        assertTrue(logins()[1].contains("credentials=["))
        waitUntil("the answer") { deps.loginApiResponse.value !== saved }
        assertTrue(deps.loginApiResponse.value!!.body!!.startsWith("{\"errors\":[]"))
        shownAfter(before, "Welcome")

        // Captured so the next wait can tell a new prompt from this one by identity.
        val confirmed = ShadowBiometricPrompt.getCurrentPrompt()
        submit(login)
        waitUntil("a new prompt") { ShadowBiometricPrompt.getCurrentPrompt().let { it != null && it !== confirmed } }
        // Cancelling the prompt sends no /login request, and a plain return link afterwards still
        // logs in as the third request.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.ERROR_USER_CANCELED, "Cancelled")
        idle()
        submit("welbemex.tordelor:///login?user=bob")
        waitUntil("the next login") { logins().size == 3 }
        assertTrue(logins()[2].contains("user=[bob]"))
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
