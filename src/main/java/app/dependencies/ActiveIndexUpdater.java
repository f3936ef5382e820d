/*
 * A one-argument callable bound to a MultiPipelineManager: each call takes a tab index and
 * launches an UpdateActiveIndexCoroutine for it in the manager's scope. It returns unit at once
 * and does not wait for that coroutine to run.
 */
package app.dependencies;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.content.MultiPipelineManager;
import app.content.UpdateActiveIndexCoroutine;

public final class ActiveIndexUpdater extends AdaptedFunctionReference implements Function1 {
    public ActiveIndexUpdater(
            int arity,
            Object receiver,
            Class owner,
            String name,
            String signature,
            int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object index) {
        // The argument arrives untyped and must be a Number, so any other value fails here with a
        // ClassCastException. A Long or Double is narrowed to an int by intValue.
        int i = ((Number) index).intValue();
        MultiPipelineManager manager = (MultiPipelineManager) this.receiver;
        // Passes UpdateActiveIndexCoroutine, with the index and false, to BuildersKt.launch
        // in the manager's own scope, then returns unit.
        UpdateActiveIndexCoroutine coroutine = new UpdateActiveIndexCoroutine(manager, i, false, null);
        BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        return Unit.INSTANCE;
    }
}
