package tordelor.plugin;

import android.app.Service;
import android.os.Binder;

public final class PluginServiceBinder extends Binder {

    /**
     * PluginServiceConnection reads this field when the binder connects.
     */
    public Service service;

    /**
     * The no-argument constructor always throws, so instances must be created with the service
     * constructor.
     */
    public PluginServiceBinder() {
        throw new RuntimeException(PluginServiceBinder.class.getSimpleName() + " must be instantiated with a service");
    }

    public PluginServiceBinder(int i) {
    }

    /** The binder a plugin's service returns from onBind, carrying the service itself. */
    public PluginServiceBinder(Service service) {
        this.service = service;
    }
}
