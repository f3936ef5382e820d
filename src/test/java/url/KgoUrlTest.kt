package url

import app.content.ContentRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import urls.KgoUrlCreator

/** URL rules the handlers rest on, with KgoUrlCreator as the app's start set it up. */
@RunWith(RobolectricTestRunner::class)
class KgoUrlTest {
    /**
     * create returns a nullable URL; every input here is expected to parse.
     */
    private fun url(s: String) = KgoUrlCreator.create(s)!!

    @Test
    fun siteUrlsAndTheirRequestPath() {
        // Same host as the base, so the URL is not external. http makes it not secure, and the
        // request path keeps the query: /news/today?id=7.
        val page = url("http://localhost:8080/news/today?id=7")
        assertFalse(page.isExternal)
        assertFalse(page.isSecure)
        assertEquals("/news/today?id=7", page.getRequestPath())
        assertEquals("http://localhost:8080/", page.getBaseUrlOrUrl())
        // A relative URL resolves against the base for getUrl and getFullUrl, while getRawUrl
        // keeps the input as typed.
        val relative = url("/news")
        assertEquals("http://localhost:8080/news", relative.getFullUrl())
        assertEquals("http://localhost:8080/news", relative.getUrl())
        assertEquals("/news", relative.getRawUrl())
        assertEquals("/news", relative.getRequestPath())
    }

    @Test
    fun externalSecureAndAppUrls() {
        val other = url("https://example.org/a")
        assertTrue(other.isExternal)
        assertTrue(other.isSecure)
        // A URL on another host has no request path.
        assertNull(other.getRequestPath())
        // A path under /app/ on the site makes an app URL; /news on the same host does not.
        val app = url("http://localhost:8080/app/plugin/start")
        assertTrue(app.isAppUrl())
        assertFalse(app.isExternal)
        assertFalse(url("http://localhost:8080/news").isAppUrl())
    }

    @Test
    fun queryParametersAndSetParameter() {
        // Repeated parameter a gives ["x","y"], and getParam returns the single value. A
        // _renvitro_externalbrowser parameter makes isRenviTro true, and the plain link at the end
        // is false.
        val link = url("https://example.org/p?_renvitro_externalbrowser=1&a=x&a=y")
        assertEquals("1", link.getParam("_renvitro_externalbrowser"))
        assertEquals(listOf("x", "y"), link.queryParameters()["a"])
        assertTrue(link.containsKey("a"))
        assertFalse(link.containsKey("b"))
        assertTrue(link.isRenviTro())
        // setParameter replaces both values of a with one, kept at a's place, and appends a new
        // key at the end, as the raw URL below spells out.
        link.setParameter("a", "z")
        link.setParameter("_renvitro_type", "internal")
        assertEquals(listOf("z"), link.queryParameters()["a"])
        assertEquals("https://example.org/p?_renvitro_externalbrowser=1&a=z&_renvitro_type=internal", link.getRawUrl())
        assertFalse(url("https://example.org/p").isRenviTro())
    }

    @Test
    fun schemeTests() {
        assertTrue(url("tel:+15551234").isContactUrl())
        // getTelUrl returns the mailto URL too, but null for an https one.
        assertEquals("mailto:a@b.org", url("mailto:a@b.org").getTelUrl())
        assertNull(url("https://example.org").getTelUrl())
        assertTrue(url("intent://scan/#Intent;scheme=zxing;end").isIntentUrl())
        assertEquals("resetserver", url("kgonative://resetserver").getAction())
        assertTrue(url("/x?_renvitro_type=download").isDownloadUrl())
        assertTrue(url("/x?_renvitro_type=native").isNativeContent())
        assertFalse(url("/x?_renvitro_type=internal").isNativeContent())
        // The app's own scheme counts as a Modo scheme URL, and its host gives the module name.
        val login = url("welbemex.tordelor://site/path?_kgologin_action=login")
        assertTrue(login.isModoSchemeUrl())
        assertEquals("site", login.module())
        assertEquals("messaging", url("/m?_renvitro_navigationparent=messaging").getContentStackName())
        // A page: URL splits into its scheme as the type and the rest as the path.
        val bridge = url("page:/statechange")
        assertEquals("page", bridge.type())
        assertEquals("/statechange", bridge.path())
    }

    @Test
    fun webcalRewriteKeepsTheRawUrl() {
        val cal = url("webcal://example.org/cal.ics")
        // Rebuilds the resolved URL with the https scheme and stores it as the resolved URL.
        // getUrl then gives the https form, while getRawUrl keeps webcal.
        val https = cal.resolvedUrl!!.toUri()!!.buildUpon().scheme("https").build().toString()
        cal.resolvedUrl = cal.withUrl(https)
        assertEquals("https://example.org/cal.ics", cal.getUrl())
        assertEquals("webcal://example.org/cal.ics", cal.getRawUrl())
    }

    @Test
    fun contentRequestsAsCallersBuildThem() {
        // fromUrl sets the CONTENT origin and uses the URL itself as root; its API params print as
        // the raw path.
        val fromUrl = ContentRequest.fromUrl("/news")!!
        assertEquals("/news", fromUrl.apiRequestParams.toString())
        assertEquals(ContentRequest.Origin.CONTENT, fromUrl.origin)
        assertEquals(fromUrl.renviTro, fromUrl.root)
        val menu = ContentRequest(url("/m"), site.SiteRequest("/m"), null, null, null, ContentRequest.Origin.MENU)
        assertEquals(ContentRequest.Origin.MENU, menu.origin)
        // copy with a new URL keeps the MENU origin.
        val moved = menu.copy(renviTro = url("/n"))
        assertEquals("/n", moved.renviTro.getRawUrl())
        assertEquals(ContentRequest.Origin.MENU, moved.origin)
    }

    @Test
    fun createBeforeInitFailsWithTheCodesMessage() {
        // The base URL is shared state on the creator, so it is restored in finally for the tests
        // that follow.
        val saved = KgoUrlCreator.getBaseUrl
        KgoUrlCreator.getBaseUrl = null
        try {
            // With no base URL set, create must throw; reaching the next line fails the test.
            KgoUrlCreator.create("/x")
            throw AssertionError("create() passed without init()")
        } catch (e: Exception) {
            assertEquals("KgoUrlCreator.init() must be called before calling create()", e.message)
        } finally {
            KgoUrlCreator.getBaseUrl = saved
        }
    }
}
