/*
 * A plugin descriptor that also keeps a service connection and the Service that
 * PluginServiceConnection stores on it after binding.
 */
package tordelor.plugin;

import android.app.Service;

public final class ServicePlugin extends PluginDescriptor {

    public PluginServiceConnection connection;

    public Service service;

    public ServicePlugin(Class activityClass, String title, String url) {
        super(activityClass, title, url);
    }
}
