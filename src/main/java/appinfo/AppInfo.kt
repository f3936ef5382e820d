package appinfo

import welbemex.tordelor.application.TordelorApplication

/** The app's name as the launcher shows it. */
fun appDisplayName(): String {
    val context = TordelorApplication.appContext
    return context.applicationInfo.loadLabel(context.packageManager).toString()
}
