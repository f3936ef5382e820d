/*
 * A callable reference bound to an ActivityLifecycleMonitor that exposes its suspending
 * getActivity as a one-argument function whose only argument is the continuation. The result is
 * returned unchanged.
 */
package app.renvitro;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import welbemex.tordelor.activity.ActivityLifecycleMonitor;

public final class GetActivityFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object continuationArg) {
        Continuation continuation = (Continuation) continuationArg;
        return ((ActivityLifecycleMonitor) receiver).getActivity(continuation);
    }

    public GetActivityFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
