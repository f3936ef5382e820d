package url

import android.net.Uri

/**
 * A URL the app routes: a site page, an app URL, a `_renvitro_*` URL or a special scheme
 * (`kgonative:`, `webcal:`, `intent:`, `tel:`, `mailto:`, `data:`). The providers come from
 * [urls.KgoUrlCreator]: the app's own URL, the site's base URL and the application id (which is
 * also the app's own URL scheme). A relative URL is resolved against the site's base URL.
 */
open class KgoUrl(
    url: String,
    private val appUrl: () -> String,
    private val baseUrl: () -> String,
    private val applicationId: () -> String
) : UrlContent {
    /** The URL as given, with the parameters set since. */
    private var raw: String = url

    /** The form requests go to; the URL itself, or its absolute form when it is relative. */
    var resolvedUrl: KgoUrl? = null
        get() = field ?: if (isRelative()) withUrl(getFullUrl()!!) else this

    private fun parsed(): Uri? = runCatching { Uri.parse(raw) }.getOrNull()

    private fun isRelative(): Boolean = parsed()?.scheme == null

    // String forms

    override fun getUrl(): String? = resolvedUrl?.raw ?: raw

    fun getRawUrl(): String? = raw

    /** The absolute URL: a relative one is resolved against the site's base URL. */
    fun getFullUrl(): String? =
        if (isRelative()) baseUrl().trimEnd('/') + "/" + raw.trimStart('/') else raw

    override fun toString(): String = raw

    /** The site's base URL when this URL is on the site, else the URL itself. */
    override fun getBaseUrlOrUrl(): String? = if (isOnSite()) baseUrl() else getFullUrl()

    /** The path and query of a site URL relative to the site's base URL, or null off the site. */
    fun getRequestPath(): String? {
        val full = getFullUrl() ?: return null
        val base = baseUrl().trimEnd('/')
        return if (isOnSite()) "/" + full.removePrefix(base).trimStart('/') else null
    }

    // Parts

    /** The host; a relative URL is on the site's host. */
    override fun getHost(): String? = full()?.host

    /** The scheme; a relative URL has the site's scheme. */
    fun scheme(): String? = full()?.scheme

    private fun full(): Uri? = runCatching { Uri.parse(getFullUrl()) }.getOrNull()

    /** The command of a `kgonative:` URL: its host, or the part before the query when it has none. */
    fun getAction(): String? = parsed()?.let { it.host ?: it.schemeSpecificPart?.substringBefore('?') }

    /** The part of an app-scheme URL (`<applicationId>://site/...`), else the first path segment. */
    fun module(): String? = parsed()?.let { if (isModoSchemeUrl()) it.host else it.pathSegments.firstOrNull() }

    fun path(): String? = parsed()?.path

    /** The type of a JavaScript bridge URL such as `dialog:/share`: its scheme. */
    fun type(): String? = scheme()

    fun getTitle(): String? = getParam("title")

    override fun toUri(): Uri? = parsed()

    // Parameters

    val parameters: Map<String, *>?
        get() = queryParameters()

    fun queryParameters(): Map<String, List<String>> {
        val uri = parsed()?.takeIf { it.isHierarchical } ?: return emptyMap()
        return uri.queryParameterNames.associateWith { uri.getQueryParameters(it) }
    }

    override fun getParam(key: String): String? = queryParameters()[key]?.firstOrNull()

    override fun containsKey(key: String): Boolean = queryParameters().containsKey(key)

    /** Sets [key] to [value] alone, keeping the other parameters in their order. */
    fun setParameter(key: String, value: String) {
        val uri = parsed() ?: return
        val builder = uri.buildUpon().clearQuery()
        queryParameters().forEach { (name, values) ->
            if (name != key) values.forEach { builder.appendQueryParameter(name, it) }
        }
        raw = builder.appendQueryParameter(key, value).build().toString()
    }

    // Tests

    /** Off the site: another host than the site's base URL. */
    val isExternal: Boolean
        get() = !isOnSite() && !isAppUrl()

    val isSecure: Boolean
        get() = scheme().equals("https", ignoreCase = true)

    /** Under the app's own URL. */
    fun isAppUrl(): Boolean = getFullUrl()?.startsWith(appUrl()) == true

    override fun isValid(): Boolean = parsed()?.let { it.scheme != null || it.path != null } == true && raw.isNotBlank()

    /** The app's own URL scheme, which is its application id. */
    override fun isModoSchemeUrl(): Boolean = scheme() == applicationId()

    /** Carries the app's routing parameters (`_renvitro_*`) or its own scheme. */
    override fun isRenviTro(): Boolean = isModoSchemeUrl() || queryParameters().keys.any { it.startsWith("_renvitro_") }

    fun isNativeContent(): Boolean = getParam(TYPE) == "native"

    fun isContactUrl(): Boolean = scheme() in setOf("tel", "mailto")

    fun isDownloadUrl(): Boolean = getParam(TYPE) == "download"

    fun isIntentUrl(): Boolean = scheme() == "intent"

    // Typed getters

    fun getTelUrl(): String? = if (isContactUrl()) raw else null

    fun getIntentUrl(): String? = if (isIntentUrl()) raw else null

    /** The tab (content stack) the URL asks for, from `_renvitro_navigationparent`; `none` keeps the page off the content stack. */
    fun getContentStackName(): String? = getParam(NAVIGATION_PARENT)

    /** The same URL kind, for another URL string. */
    fun withUrl(url: String): KgoUrl? = KgoUrl(url, appUrl, baseUrl, applicationId)

    override fun equals(other: Any?): Boolean = other is KgoUrl && other.raw == raw

    override fun hashCode(): Int = raw.hashCode()

    private fun isOnSite(): Boolean {
        val site = runCatching { Uri.parse(baseUrl()) }.getOrNull() ?: return false
        val uri = if (isRelative()) return true else parsed() ?: return false
        return uri.host == site.host && uri.port == site.port && uri.scheme == site.scheme
    }

    private companion object {
        const val TYPE = "_renvitro_type"
        const val NAVIGATION_PARENT = "_renvitro_navigationparent"
    }
}

/** A URL made with the application id provider as [urls.KgoUrlCreator] holds it: unset, it fails at once. */
fun KgoUrl(url: String, appUrl: () -> String, baseUrl: () -> String, applicationId: (() -> String)?): KgoUrl =
    KgoUrl(url, appUrl, baseUrl, applicationId ?: throw UninitializedPropertyAccessException("getApplicationId"))
