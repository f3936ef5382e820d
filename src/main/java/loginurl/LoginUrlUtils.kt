package loginurl

import url.KgoUrl

/**
 * The login page a login URL leads to. A login URL is in the app's own scheme and names the page
 * where the user signs in in its `_kgologin_action` parameter (the action a sign-in form goes to):
 * a path of the site, or a full URL.
 */
object LoginUrlUtils {
    private const val ACTION = "_kgologin_action"

    /**
     * Whether the login page opens in the app: an https page, or a page of the site (a path, which
     * loads as the site's other pages do). A login page elsewhere opens in the browser.
     */
    @JvmStatic
    fun isKgoLoginHttpsUrl(url: KgoUrl): Boolean {
        val action = url.getParam(ACTION)?.takeIf { it.isNotBlank() } ?: return false
        val scheme = android.net.Uri.parse(action).scheme ?: return true
        return scheme.equals("https", ignoreCase = true)
    }

    /** The login page, a path resolved against [baseUrl] when one is given; null without a page. */
    @JvmStatic
    fun resolveLoginUrl(url: KgoUrl, baseUrl: String?): String? {
        val action = url.getParam(ACTION)?.takeIf { it.isNotBlank() } ?: return null
        return if (baseUrl == null || android.net.Uri.parse(action).scheme != null) action
        else baseUrl.trimEnd('/') + "/" + action.trimStart('/')
    }
}
