package url

import android.net.Uri

/** The members of the URL class ([KgoUrl]) that the plugin classes' URL type ([tordelor.url.RenviTro]) has. */
interface UrlContent {
    fun getUrl(): String?

    fun getHost(): String?

    fun getBaseUrlOrUrl(): String?

    fun toUri(): Uri?

    fun getParam(key: String): String?

    fun containsKey(key: String): Boolean

    fun isValid(): Boolean

    fun isModoSchemeUrl(): Boolean

    fun isRenviTro(): Boolean
}
