package appinfo

import welbemex.tordelor.application.TordelorApplication

/** Facts about the app itself. */
object AppInfo {
    @JvmStatic
    fun applicationId(): String = TordelorApplication.appContext.packageName
}
