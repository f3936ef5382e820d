/*
 * A one-shot suspend step that refreshes every tab pipeline except the active one, working from
 * the manager's current pipeline state. create ignores its argument and returns a fresh instance
 * bound to the same manager.
 */
package app.content;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import pipeline.TabPipeline;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "welbemex.tordelor.content.Multi$refreshAllButActiveTab$1", f = "Multi.kt", l = {}, m = "invokeSuspend")
public final class RefreshInactiveTabsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MultiPipelineManager manager;

    public RefreshInactiveTabsCoroutine(MultiPipelineManager manager, Continuation<? super RefreshInactiveTabsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.manager = manager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RefreshInactiveTabsCoroutine(manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((RefreshInactiveTabsCoroutine) (Object) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MultiPipelineManager multi = manager;
        int index = 0;
        // The list is taken from the state value once, when the loop starts, so a state change
        // during the loop does not change which pipelines are visited.
        for (Object item : multi.getPipelineStateFlow().getValue().pipelines) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            TabPipeline pipeline = (TabPipeline) item;
            // The active index is read from the current state again on each step. Example: with
            // three pipelines and active index 1, pipelines 0 and 2 are refreshed.
            if (index != multi.getPipelineStateFlow().getValue().activePipelineIndex) {
                MultiPipelineManager.refresh(pipeline, true);
            }
            index = next;
        }
        return Unit.INSTANCE;
    }
}
