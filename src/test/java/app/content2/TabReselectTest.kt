package app.content2

import androidx.appcompat.app.AppCompatActivity
import app.auth.AuthenticationState
import app.content2.ContentTestSupport.waitUntil
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welbemex.tordelor.R
import welbemex.tordelor.content.viewbinding.ViewModelBinderUtils
import welbemex.tordelor.databinding.BrowserControlBinding
import java.util.concurrent.CopyOnWriteArrayList

/** J7: a tap on the tab shown scrolls its page back up; the tabs wait while a login runs. */
@RunWith(RobolectricTestRunner::class)
class TabReselectTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @After
    fun stop() = scope.cancel()

    @Test
    fun aTapOnTheTabShownScrollsItsPageToTheTop() {
        val deps = ContentTestSupport.container()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = BrowserControlBinding.inflate(activity.layoutInflater)
        activity.setContentView(screen.root)
        deps.startContent()
        GlobalContext.get().get<ViewModelBinderUtils>().binders.getValue(deps.screenViewModel.javaClass)()
            .bind(scope, screen, deps.screenViewModel)
        waitUntil("the home page") {
            screen.root.findViewById<WebView>(R.id.web_view)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("Welcome") } == true
        }
        val web = screen.root.findViewById<WebView>(R.id.web_view)
        web.scrollTo(0, 400)
        waitUntil("the scroll noted") { deps.contentPipelineController.webContent.liveData.value?.visible?.value == false }
        deps.contentTabBottomNavigationViewModel.select(0)
        // The page shows again where it was left, then goes back to its top.
        waitUntil("the page back at its top") {
            screen.root.findViewById<WebView>(R.id.web_view).scrollY == 0 &&
                deps.contentPipelineController.webContent.liveData.value?.visible?.value == true
        }
        assertEquals(0, deps.getContentRouter().state.value.activePipelineIndex)
    }

    @Test
    fun aLoginIsAuthenticatingUntilTheSiteAnswersThenLoggedIn() {
        val deps = ContentTestSupport.container()
        deps.startContent()
        waitUntil("the tabs") { deps.bottomNavigationViewModel.items.value!!.size == 3 }
        val states = CopyOnWriteArrayList<AuthenticationState?>()
        deps.contentInitializer.apiSequencer.authenticationState.onEach { states += it }
            .launchIn(CoroutineScope(Dispatchers.Unconfined))
        deps.loginParamsHandler.sendLogin("/login?user=ann&returnUrl=/pages/news")
        waitUntil("the login answer") { states.lastOrNull() == AuthenticationState.LoggedIn }
        assertTrue(AuthenticationState.Authenticating in states)
        waitUntil("enabled tabs") { deps.bottomNavigationViewModel.items.value!!.none { it.disabled } }
    }

    companion object {
        @JvmStatic
        @AfterClass
        fun stopServer() = ContentTestSupport.stopServer()
    }
}
