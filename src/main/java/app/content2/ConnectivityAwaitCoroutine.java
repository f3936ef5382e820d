package app.content2;

import continuations.ContinuationHandle;
import core.Results;
import core.UnitValue;
import functions.Fn2;
import intrinsics.SuspendMarker;
import welbemex.tordelor.network.NetworkStatus;
import suspend.Metadata;
import suspend.SuspendBlock;

/**
 * Predicate over one NetworkStatus. Every status except Disconnected counts as connected.
 */
@Metadata(c = "welbemex.tordelor.content.ConnectivityMessageViewModel$awaitFirstConnection$2", f = "ConnectivityMessageViewModel.kt", l = {}, m = "invokeSuspend")
public final class ConnectivityAwaitCoroutine extends SuspendBlock implements Fn2 {
    // Only create sets this, and invokeSuspend reads it.
    public Object networkResult;

    @Override
    public final ContinuationHandle<UnitValue> create(Object obj, ContinuationHandle<?> continuation) {
        // Arity 2 matches the (status, continuation) pair passed through invoke.
        ConnectivityAwaitCoroutine coroutine = new ConnectivityAwaitCoroutine(2, continuation);
        coroutine.networkResult = obj;
        return (ContinuationHandle<UnitValue>) (ContinuationHandle) coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectivityAwaitCoroutine) (Object) create((NetworkStatus) obj, (ContinuationHandle) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        Results.throwOnFailure(obj);
        // A null status fails instanceof and is therefore reported as connected.
        boolean connected = !((NetworkStatus) this.networkResult instanceof NetworkStatus.Disconnected);
        return connected;
    }

    // Not usable; always throws.
    public ConnectivityAwaitCoroutine() {
        super(0);
        throw null;
    }

    public ConnectivityAwaitCoroutine(int arity, ContinuationHandle continuation) {
        super(arity, continuation);
    }
}
