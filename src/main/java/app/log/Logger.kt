package app.log

import timber.log.Timber

/** The app's debug log, under the name the page-bridge handlers use. */
object Logger {
    fun log(message: String) = Timber.d(message)
}
