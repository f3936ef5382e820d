/*
 * Exposes ActivityLifecycleMonitor.getActivity as a one-argument suspending function.
 * JavaScriptBridgeFactory builds it with arity 1 and binds it to the owner's activity monitor.
 */
package app.dependencies;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import welbemex.tordelor.activity.ActivityLifecycleMonitor;

public final class ActivityResolver extends FunctionReferenceImpl implements Function1 {
    public ActivityResolver(
            int arity,
            Object receiver,
            Class owner,
            String name,
            String signature,
            int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object continuation) {
        // The single argument is the caller's continuation, so the result may be the suspension
        // marker and not yet an activity.
        return ((ActivityLifecycleMonitor) this.receiver).getActivity((Continuation) continuation);
    }
}
