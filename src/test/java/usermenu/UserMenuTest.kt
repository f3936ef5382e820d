package usermenu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ApiRequestRunner
import api.ApiResponse
import api.SiteServerProcess
import api.UserMenu
import app.content2.ContentRequest
import app.dependencies.DependenciesHolder
import app.dependencies.EntryPointDependenciesImpl
import com.squareup.picasso.PicassoProvider
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pipeline.TabPipeline
import urls.KgoUrlCreator
import welbemex.tordelor.R
import welbemex.tordelor.application.TordelorApplication

/** The user menu as the container's presenter shows it, from the stubs/ server's answer. */
@RunWith(RobolectricTestRunner::class)
class UserMenuTest {
    private val app = RuntimeEnvironment.getApplication() as TordelorApplication
    private val impl = DependenciesHolder.INSTANCE.also { DependenciesHolder.instance = null }.getDependencies(app) as EntryPointDependenciesImpl

    init {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps the toolbar's user-menu item (its MenuLoadAction) and returns the popup's rows. */
    private fun open(response: ApiResponse?, menu: UserMenu): List<View> {
        MenuLoadAction(response, impl.userMenuPresenter, menu).invoke()
        idle()
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        return ((popup.contentView as ViewGroup).getChildAt(0) as ViewGroup).let { rows -> (0 until rows.childCount).map(rows::getChildAt) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test
    fun showsTheServersMenuInSectionsAndOpensATappedLinkAsAMenuRequest() {
        val server = server ?: SiteServerProcess(app.getString(R.string.site_base_url)).also { server = it }
        val runner = ApiRequestRunner { app.getString(R.string.site_base_url) }
        runner.run("/login", mapOf("user" to listOf("ada")))
        val response = ApiResponse.from(JSONObject(runner.run("/usermenu", emptyMap()).body!!))
        val rows = open(response, UserMenu(null, null, null, emptyList(), null))
        assertEquals(1, server.requestsFor("/usermenu").size)
        val texts = rows.map { it.text(R.id.user_menu_section_heading_text) ?: it.text(R.id.navmenuItemTitle) ?: it.findViewById<View>(R.id.close_user_menu_button)?.contentDescription }
        assertEquals(listOf("Account", "Profile", "Sign out", "Help", "About", "Close"), texts)
        assertEquals("Your details", rows[1].text(R.id.navmenuItemSubtitle))

        // One tab, as the content pipeline builds it: the MENU request opens as a new page of its stack.
        val router = impl.getContentRouter()
        val factory = router.pipelineFactory
        val root = KgoUrlCreator.create("/pages/home")!!
        val stack = factory.createStack(false, "home")
        val renderer = factory.createRenderer(stack)
        router.setPipelines(listOf(TabPipeline(root, factory.createController(renderer.renderer, root), stack, renderer.content, null)), 0)
        rows[1].findViewById<View>(R.id.user_menu_section_link_container).performClick()
        idle()
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)
        val request = stack.state.value as ContentRequest
        assertEquals(ContentRequest.Origin.MENU, request.origin)
        assertEquals(app.getString(R.string.site_base_url) + "pages/profile", request.renviTro.getUrl())
    }

    @Test
    fun anEmptyMenuShowsOnlyItsCloseRowWhichClosesIt() {
        val rows = open(null, UserMenu("ada", "ada", null, emptyList(), null))
        assertEquals(listOf("Close menu"), rows.map { it.findViewById<View>(R.id.close_user_menu_button).contentDescription })
        rows[0].findViewById<View>(R.id.close_user_menu_button).performClick()
        idle()
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)
    }

    companion object {
        private var server: SiteServerProcess? = null

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.close()
            server = null
        }
    }
}
