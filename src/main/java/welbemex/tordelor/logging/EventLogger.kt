package welbemex.tordelor.logging

import android.content.Context
import timber.log.Timber

/** Logs the app's analytics events. */
interface EventLogger {
    fun log(event: LogEvent, loggingEnabled: Boolean)
}

/** The analytics logger: writes the events to the app's log when logging is enabled. */
class Logger : EventLogger {
    override fun log(event: LogEvent, loggingEnabled: Boolean) {
        if (loggingEnabled) Timber.i("%s", event)
    }
}

sealed class LogEvent {
    data class Login(val label: String, val linkType: String, val data: LoggingData) : LogEvent()

    data class Logout(val label: String, val linkType: String, val data: LoggingData) : LogEvent()
}

/** What an analytics event is logged with. */
open class LoggingData(@JvmField val loggingEnabled: Boolean?)

/** The logging data of the running app. */
class LoggingInfo(loggingEnabled: Boolean?) : LoggingData(loggingEnabled) {
    companion object {
        /** Logging is on unless the app's preferences turn it off. */
        fun create(context: Context, facade: LoggerFacade): LoggingInfo = LoggingInfo(
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
                .getBoolean("analytics.enabled", true)
        )
    }
}
