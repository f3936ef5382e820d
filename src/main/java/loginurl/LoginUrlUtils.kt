package loginurl

import renvitro.RenviTro
import url.KgoUrl

/** The login URL a `_kgologin_action` URL leads to. */
object LoginUrlUtils {
    /** Whether the login page is an https page, which the app loads in its web view. */
    @JvmStatic
    fun isKgoLoginHttpsUrl(url: RenviTro): Boolean = resolveLoginUrl(url, null)?.startsWith("https://") == true

    /** The login page: the URL's `url` parameter, resolved against [baseUrl] when relative. */
    @JvmStatic
    fun resolveLoginUrl(url: RenviTro, baseUrl: String?): String? {
        val target = (url as KgoUrl).getParam("url") ?: return null
        return if (baseUrl == null || android.net.Uri.parse(target).scheme != null) target
        else baseUrl.trimEnd('/') + "/" + target.trimStart('/')
    }
}
