/*
 * Resets a pending value on the content initializer whenever the observed source emits. The work
 * is a single field store with no suspension, so it is done by the time invokeSuspend returns.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Clears the initializer's pendingRenviTro on every run, whatever value it was invoked with.
 */
@DebugMetadata(c = "welbemex.tordelor.content.Modo4ContentInitializer$initialize$2", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class ContentInitializerReset extends SuspendLambda implements Function2<Object, Object, Object> {
    // Passed to every instance made by create, so all runs clear the same initializer.
    public final ContentInitializer initializer;

    public ContentInitializerReset(ContentInitializer initializer, Continuation<? super ContentInitializerReset> continuation) {
        super(2, (Continuation) continuation);
        this.initializer = initializer;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // No field keeps the emitted value, so it is discarded here.
        return (Continuation<Unit>) (Continuation) new ContentInitializerReset(this.initializer, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ContentInitializerReset) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // On a failed result this throws, and the pending field is left unchanged.
        ResultKt.throwOnFailure(result);
        this.initializer.pendingRenviTro = null;
        return Unit.INSTANCE;
    }
}
