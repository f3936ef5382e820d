package pluginregistry

import tordelor.plugin.PluginDescriptor
import tordelor.plugin.PluginMenuItem
import tordelor.plugin.ServicePlugin
import url.KgoUrl

/**
 * The plugins the app has, by id; a URL belongs to the plugin whose URL it starts with. The
 * plugins issue registers them.
 */
object PluginRegistry {
    @JvmField
    val plugins: MutableMap<String, ServicePlugin> = mutableMapOf()

    /** Plugins that open as their own activity, by id. */
    @JvmField
    val menuItems: MutableMap<String, PluginMenuItem> = mutableMapOf()

    /** The plugin [id] names. */
    class Reference(private val id: String) {
        fun a(): String = id
    }

    @JvmStatic
    fun findPluginReference(url: KgoUrl): Reference? = (plugins + menuItems).entries
        .firstOrNull { (_, plugin) -> url.getFullUrl()?.startsWith(plugin.url) == true }?.let { Reference(it.key) }

    /** The plugin [url] belongs to. */
    @JvmStatic
    fun findPlugin(url: KgoUrl): PluginDescriptor? = findPluginReference(url)?.let { plugins[it.a()] ?: menuItems[it.a()] }

    @JvmStatic
    fun findMenuItem(url: KgoUrl): Any? = findPluginReference(url)?.let { menuItems[it.a()] }
}
