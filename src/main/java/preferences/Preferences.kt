package preferences

import android.content.Context
import welbemex.tordelor.application.TordelorApplication

/** The app's default preferences. */
object Preferences {
    private val preferences
        get() = TordelorApplication.appContext.let { it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE) }

    /** The app URL the site last sent the app to. */
    var lastAppUrl: String?
        get() = preferences.getString(LAST_APP_URL, null)
        set(value) = put(LAST_APP_URL, value)

    fun put(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun get(key: String): String? = preferences.getString(key, null)

    private const val LAST_APP_URL = "lastAppUrl"
}
