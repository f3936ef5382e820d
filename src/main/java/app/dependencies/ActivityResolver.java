package app.dependencies;

import welbemex.tordelor.activity.ActivityLifecycleMonitor;

public final class ActivityResolver extends r9.j_2 implements q9.l_2 {
    public ActivityResolver(
            int i,
            Object activityMonitorProxy,
            Class activityMonitorProxyClass,
            String i3,
            String getActivityFunction,
            int getActivityModifier) {
        super(i, activityMonitorProxy, activityMonitorProxyClass, i3, getActivityFunction, getActivityModifier);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((ActivityLifecycleMonitor) this.g).getActivity((j9.d_2) continuation);
    }
}
