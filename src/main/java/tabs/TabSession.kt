package tabs

import android.app.Activity
import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

/** A connection to the Custom Tabs browser, kept while the activity that opened a tab lives. */
class TabSession {
    private var connection: CustomTabsServiceConnection? = null

    /** Connects to the Custom Tabs browser and warms it up. */
    fun attach(activity: Activity) {
        val packageName = CustomTabsClient.getPackageName(activity, null) ?: return
        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                client.warmup(0)
            }

            override fun onServiceDisconnected(name: ComponentName) = Unit
        }
        if (CustomTabsClient.bindCustomTabsService(activity, packageName, connection)) this.connection = connection
    }

    fun detach(activity: Activity) {
        connection?.let { activity.unbindService(it) }
        connection = null
    }
}
