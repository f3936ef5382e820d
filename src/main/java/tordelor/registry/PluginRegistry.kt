package tordelor.registry

import tordelor.plugin.PluginDescriptor
import tordelor.url.RenviTro

/** [pluginregistry.PluginRegistry] under the name the plugin menu item uses. */
object PluginRegistry {
    @JvmStatic
    fun findPlugin(url: RenviTro): PluginDescriptor? = pluginregistry.PluginRegistry.findPlugin(url as url.KgoUrl)
}
