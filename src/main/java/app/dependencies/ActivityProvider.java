package app.dependencies;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import welbemex.tordelor.activity.ActivityLifecycleMonitor;

public final class ActivityProvider extends FunctionReferenceImpl implements Function1 {
    public ActivityProvider(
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
        return ((ActivityLifecycleMonitor) this.receiver).getActivity((Continuation) continuation);
    }
}
