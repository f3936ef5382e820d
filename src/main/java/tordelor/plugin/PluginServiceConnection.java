/*
 * Receives the bind callbacks for a ServicePlugin and stores the connected Service on it, so the
 * plugin can reach its service directly once connected.
 */
package tordelor.plugin;

import android.app.Service;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import timber.log.Timber;

public final class PluginServiceConnection implements ServiceConnection {

    public final ServicePlugin owner;

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Only a PluginServiceBinder carries the Service. Any other binder leaves owner.service as
        // it was and is only logged.
        if (service instanceof PluginServiceBinder) {
            owner.service = ((PluginServiceBinder) service).service;
        } else {
            Timber.d("Service instance did not return a TordelorServicePluginBinder");
        }
    }

    public PluginServiceConnection(ServicePlugin plugin) {
        owner = plugin;
    }
}
