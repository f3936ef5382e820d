package app.renvitro;

import welbemex.tordelor.activity.ActivityLifecycleMonitor;

/**
 * The handler factory ({@link RenviTroRequestHandlerFactory}) under the name the native handler's
 * activity lookup reads it by.
 */
public abstract class RenviTroContentRequestHandlerDefaultFactory {
    public final ActivityLifecycleMonitor activityLifecycleMonitor;

    protected RenviTroContentRequestHandlerDefaultFactory(ActivityLifecycleMonitor activityLifecycleMonitor) {
        this.activityLifecycleMonitor = activityLifecycleMonitor;
    }
}
