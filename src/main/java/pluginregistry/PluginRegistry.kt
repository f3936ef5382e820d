package pluginregistry

import android.app.Service
import android.content.Context
import android.content.Intent
import tordelor.plugin.PluginDescriptor
import tordelor.plugin.PluginMenuItem
import tordelor.plugin.PluginServiceConnection
import tordelor.plugin.ServicePlugin
import url.KgoUrl
import welbemex.tordelor.R

/**
 * The plugins the app has, by id; a URL belongs to the plugin whose URL it starts with. [register]
 * fills it from the settings.
 */
object PluginRegistry {
    @JvmField
    val plugins: MutableMap<String, ServicePlugin> = mutableMapOf()

    /** Plugins that open as their own activity, by id. */
    @JvmField
    val menuItems: MutableMap<String, PluginMenuItem> = mutableMapOf()

    /** The plugin [id] names. */
    class Reference(private val id: String) {
        fun id(): String = id
    }

    @JvmStatic
    fun findPluginReference(url: KgoUrl): Reference? = (plugins + menuItems).entries
        .firstOrNull { (_, plugin) -> url.getFullUrl()?.startsWith(plugin.url) == true }?.let { Reference(it.key) }

    /** The plugin [url] belongs to. */
    @JvmStatic
    fun findPlugin(url: KgoUrl): PluginDescriptor? = findPluginReference(url)?.let { plugins[it.id()] ?: menuItems[it.id()] }

    @JvmStatic
    fun findMenuItem(url: KgoUrl): Any? = findPluginReference(url)?.let { menuItems[it.id()] }

    /**
     * Registers the plugins the settings declare (`plugins`: id|class|title|path under the app's
     * URL) in their order: an activity opens as its own screen; a service is bound, and gives
     * native content once connected.
     */
    @JvmStatic
    fun register(context: Context) {
        plugins.clear()
        menuItems.clear()
        val appUrl = context.getString(R.string.app_url)
        for (entry in context.resources.getStringArray(R.array.plugins)) {
            val (id, className, title, path) = entry.split('|')
            val pluginClass = Class.forName(className)
            if (Service::class.java.isAssignableFrom(pluginClass)) {
                val plugin = ServicePlugin(pluginClass, title, appUrl + path)
                plugin.connection = PluginServiceConnection(plugin)
                context.bindService(Intent(context, pluginClass), plugin.connection, Context.BIND_AUTO_CREATE)
                plugins[id] = plugin
            } else {
                menuItems[id] = PluginMenuItem(pluginClass, title, appUrl + path)
            }
        }
    }
}
