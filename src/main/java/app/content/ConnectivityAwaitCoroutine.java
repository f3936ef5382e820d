/*
 * A predicate step for a network status stream: for a given status it answers true unless the
 * status is Disconnected, so a caller waiting on the stream can stop at the first status that is
 * not disconnected.
 */
package app.content;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import welbemex.tordelor.network.NetworkStatus;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "welbemex.tordelor.content.ConnectivityMessageViewModel$awaitFirstConnection$2", f = "ConnectivityMessageViewModel.kt", l = {}, m = "invokeSuspend")
public final class ConnectivityAwaitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the status handed to create; invokeSuspend tests it, since that method receives only
    // the resume result.
    public Object status;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ConnectivityAwaitCoroutine coroutine = new ConnectivityAwaitCoroutine(2, continuation);
        coroutine.status = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ConnectivityAwaitCoroutine) (Object) create((NetworkStatus) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A null status is not an instance of Disconnected, so it also answers true.
        return !(this.status instanceof NetworkStatus.Disconnected);
    }

    public ConnectivityAwaitCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
