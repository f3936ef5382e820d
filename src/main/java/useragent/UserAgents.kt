package useragent

import android.webkit.WebSettings
import welbemex.tordelor.application.TordelorApplication

/** The user agent the app's web views send: the system's own, with the app's name. */
object UserAgents {
    @JvmStatic
    fun get(): String = WebSettings.getDefaultUserAgent(TordelorApplication.appContext) + " Tordelor"
}
