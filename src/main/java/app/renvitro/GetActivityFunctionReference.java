package app.renvitro;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import welbemex.tordelor.activity.ActivityLifecycleMonitor;

/**
 * Same behaviour as GetActivityFunction: forwards the caller's Continuation to getActivity on the
 * ActivityLifecycleMonitor receiver and returns its result unchanged.
 */
public final class GetActivityFunctionReference extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object continuationArg) {
        Continuation continuation = (Continuation) continuationArg;
        return ((ActivityLifecycleMonitor) receiver).getActivity(continuation);
    }

    public GetActivityFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
