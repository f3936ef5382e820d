/*
 * Stand-in for a plugin module the app loads (outside code that can't be had here): a sample
 * plugin screen, built into the app (pom.xml copies it into the sources) and registered in
 * src/main/res/values/settings.xml (plugins) and AndroidManifest.xml.
 */
package tordelor.plugin.sample

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import pluginregistry.PluginRegistry
import tordelor.plugin.PluginMenuItem
import urls.KgoUrlCreator
import welbemex.tordelor.activity.TordelorActivity

/**
 * The app's sample plugin screen, registered in settings.xml (`plugins`). The app opens it for a
 * result with the URL it was asked for (extra `originalRenviTro`, shown under its title). Its menu
 * lists the app's plugins; a pick hands the picked plugin's URL back to the app.
 */
class SamplePluginActivity : TordelorActivity() {
    private val entries
        get() = PluginRegistry.menuItems.values + PluginRegistry.plugins.values

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = entries.firstOrNull { it.activityClass == javaClass }?.title
        supportActionBar?.subtitle = intent.getStringExtra("originalRenviTro")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        entries.forEachIndexed { index, plugin -> menu.add(Menu.NONE, index + 1, index, plugin.title) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val plugin = entries.getOrNull(item.itemId - 1) ?: return super.onOptionsItemSelected(item)
        PluginMenuItem.handleMenuClick(this, KgoUrlCreator.create(plugin.url)!!)
        return true
    }
}
