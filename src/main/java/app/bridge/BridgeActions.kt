package app.bridge

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.CalendarContract
import android.provider.ContactsContract
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import javascript.JavaScriptBridge
import pluginregistry.PluginRegistry
import url.KgoUrl
import welbemex.tordelor.location.LocationProvider

/**
 * What a call of a page's JavaScript does, run on the main thread. [content] is the call
 * (`type:/path?parameters`), [activity] the screen in front, [bridge] the way back to the page.
 */
abstract class BridgeAction(
    protected val content: KgoUrl,
    protected val activity: AppCompatActivity,
    protected val bridge: JavaScriptBridge
) {
    abstract suspend fun execute()

    protected fun param(name: String): String? = content.getParam(name)

    protected fun answer(vararg result: Pair<String, Any?>) = bridge.answer(content, mapOf(*result))

    /** Starts [intent]; the page hears when no app takes it. */
    protected fun start(intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            answer("error" to "No app for ${intent.action}")
        }
    }
}

/** `dialog:/alert` and `dialog:/action`: a dialog with the call's title, message and buttons; the page hears which was tapped. */
class AlertAction(content: KgoUrl, activity: AppCompatActivity, bridge: JavaScriptBridge) : BridgeAction(content, activity, bridge) {
    override suspend fun execute() {
        val buttons = param("buttons")?.split(',')?.filter { it.isNotBlank() }.orEmpty().ifEmpty { listOf(activity.getString(android.R.string.ok)) }
        val dialog = AlertDialog.Builder(activity).setTitle(param("title")).setMessage(param("message"))
            .setPositiveButton(buttons[0]) { _, _ -> answer("button" to 0) }
            .setOnCancelListener { answer("button" to -1) }
        if (buttons.size > 1) dialog.setNegativeButton(buttons[1]) { _, _ -> answer("button" to 1) }
        if (buttons.size > 2) dialog.setNeutralButton(buttons[2]) { _, _ -> answer("button" to 2) }
        dialog.show()
    }
}

/** `dialog:/share`: the share sheet for the call's text (or URL) and subject. */
class ShareAction(content: KgoUrl, activity: AppCompatActivity, bridge: JavaScriptBridge) : BridgeAction(content, activity, bridge) {
    override suspend fun execute() {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, param("text") ?: param("url"))
            .putExtra(Intent.EXTRA_SUBJECT, param("title"))
        start(Intent.createChooser(send, param("title")))
    }
}

/** `people:/add`: the contacts app's new-contact screen, filled in from the call. */
class PeopleAddAction(content: KgoUrl, activity: AppCompatActivity, bridge: JavaScriptBridge) : BridgeAction(content, activity, bridge) {
    override suspend fun execute() = start(
        Intent(ContactsContract.Intents.Insert.ACTION).setType(ContactsContract.RawContacts.CONTENT_TYPE)
            .putExtra(ContactsContract.Intents.Insert.NAME, param("name"))
            .putExtra(ContactsContract.Intents.Insert.PHONE, param("phone"))
            .putExtra(ContactsContract.Intents.Insert.EMAIL, param("email"))
            .putExtra(ContactsContract.Intents.Insert.COMPANY, param("company"))
    )
}

/** `calendar:/add`: the calendar's new-event screen, filled in from the call (times in epoch milliseconds). */
class CalendarAddAction(content: KgoUrl, activity: AppCompatActivity, bridge: JavaScriptBridge) : BridgeAction(content, activity, bridge) {
    override suspend fun execute() {
        val event = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, param("title"))
            .putExtra(CalendarContract.Events.EVENT_LOCATION, param("location"))
            .putExtra(CalendarContract.Events.DESCRIPTION, param("description"))
        param("start")?.toLongOrNull()?.let { event.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it) }
        param("end")?.toLongOrNull()?.let { event.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it) }
        start(event)
    }
}

/** `plugin`: opens the plugin the call names (`id`) as content of the page. */
class PluginAction(content: KgoUrl, activity: AppCompatActivity, bridge: JavaScriptBridge) : BridgeAction(content, activity, bridge) {
    override suspend fun execute() {
        val plugin = param("id")?.let { PluginRegistry.plugins[it] ?: PluginRegistry.menuItems[it] }
        if (plugin == null) {
            answer("error" to "No plugin ${param("id")}")
        } else {
            bridge.request(plugin.url)
            answer("opened" to true)
        }
    }
}

/** `plugin_exists`: tells the page whether the app has the plugin the call names (`id`). */
class PluginExistsAction(content: KgoUrl, activity: AppCompatActivity, bridge: JavaScriptBridge) : BridgeAction(content, activity, bridge) {
    override suspend fun execute() {
        val id = param("id")
        answer("exists" to (id != null && (id in PluginRegistry.plugins || id in PluginRegistry.menuItems)))
    }
}

/** `geolocation`: the device's current location back to the page. */
class GeolocationAction(content: KgoUrl, activity: AppCompatActivity, bridge: JavaScriptBridge) : BridgeAction(content, activity, bridge) {
    lateinit var locationProvider: LocationProvider

    override suspend fun execute() {
        val location = locationProvider.lastKnownLocation()
        if (location == null) {
            answer("error" to "No location")
        } else {
            answer("latitude" to location.latitude, "longitude" to location.longitude, "accuracy" to location.accuracy)
        }
    }
}

/** Any other call: the page hears that the app does not know it. */
class DefaultAction(content: KgoUrl, activity: AppCompatActivity, bridge: JavaScriptBridge) : BridgeAction(content, activity, bridge) {
    override suspend fun execute() = answer("error" to "Not supported: ${content.type()}:${content.path()}")
}
