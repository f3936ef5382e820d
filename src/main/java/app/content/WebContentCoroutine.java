/*
 * Supplies a two-argument suspend action that finishes immediately. create ignores the value it is
 * given, and invoke runs the new instance straight away with Unit, so a caller receives Unit at
 * once unless the result carries a failure.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Does no work: invokeSuspend only rethrows a failed result and returns Unit.
 * CurrentWebContentSelector uses it when there is no PipelineViewModel.
 */
@DebugMetadata(c = "welbemex.tordelor.content.Multi2$currentWebContent$1$1", f = "Multi2.kt", l = {}, m = "invokeSuspend")
public final class WebContentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The arity is handed straight to SuspendLambda; create always passes 2 to match Function2.
    public WebContentCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value is discarded because no field holds it, and each call gets a new instance.
        return (Continuation<Unit>) (Continuation) new WebContentCoroutine(2, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Creates and runs in one step, so the returned value is Unit.
        return ((WebContentCoroutine) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
