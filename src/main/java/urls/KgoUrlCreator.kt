package urls

import android.content.Context
import timber.log.Timber
import url.KgoUrl
import welbemex.tordelor.R

/**
 * Makes [KgoUrl]s with the app's three URL providers, which [init] sets once at the app's start
 * from the settings shipped in `res/values/settings.xml`.
 */
object KgoUrlCreator {
    /** The app's own URL (setting `app_url`). */
    @JvmField
    var getAppUrl: (() -> String)? = null

    /** The site's base URL (setting `site_base_url`), where the site's server answers. */
    @JvmField
    var getBaseUrl: (() -> String)? = null

    /** The application id, which is also the app's own URL scheme. */
    @JvmField
    var getApplicationId: (() -> String)? = null

    @JvmStatic
    fun init(context: Context) {
        val appContext = context.applicationContext
        getAppUrl = { appContext.getString(R.string.app_url) }
        getBaseUrl = { appContext.getString(R.string.site_base_url) }
        getApplicationId = { appContext.packageName }
    }

    @JvmStatic
    fun create(url: String): KgoUrl? {
        val appUrl = getAppUrl
        val baseUrl = getBaseUrl
        val applicationId = getApplicationId
        if (appUrl == null || baseUrl == null || applicationId == null) {
            throw Exception("KgoUrlCreator.init() must be called before calling create()")
        }
        return KgoUrl(url, appUrl, baseUrl, applicationId)
    }

    @JvmStatic
    fun reportInvalidState(url: KgoUrl, message: String) {
        Timber.w("%s: %s", message, url)
    }
}
