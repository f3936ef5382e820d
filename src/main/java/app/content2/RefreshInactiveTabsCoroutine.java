package app.content2;

import continuations.ContinuationHandle;
import core.Results;
import core.UnitValue;
import coroutines.Scope;
import functions.Fn2;
import intrinsics.SuspendMarker;
import pipeline.TabPipeline;
import suspend.Metadata;
import suspend.SuspendBlock;
import urls.KgoUrlCreator;

/**
 * Refreshes every pipeline except the active one, passing true. Runs to completion without
 * suspending.
 */
@Metadata(c = "welbemex.tordelor.content.Multi$refreshAllButActiveTab$1", f = "Multi.kt", l = {}, m = "invokeSuspend")
public final class RefreshInactiveTabsCoroutine extends SuspendBlock implements Fn2 {
    public final MultiPipelineManager manager;

    public RefreshInactiveTabsCoroutine(MultiPipelineManager manager, ContinuationHandle<? super RefreshInactiveTabsCoroutine> continuation) {
        super(2, (ContinuationHandle) continuation);
        this.manager = manager;
    }

    @Override
    public final ContinuationHandle<UnitValue> create(Object o, ContinuationHandle<?> continuation) {
        return (ContinuationHandle<UnitValue>) (ContinuationHandle) new RefreshInactiveTabsCoroutine(manager, (ContinuationHandle) continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((RefreshInactiveTabsCoroutine) (Object) create((Scope) o, (ContinuationHandle) o1)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        Results.throwOnFailure(result);
        MultiPipelineManager multi = manager;
        int index = 0;
        // The list is read once, but the active index is reread on every step. With 3 pipelines
        // and active index 1, pipelines 0 and 2 are refreshed.
        for (Object o : ((PipelineState) multi.stateHolder.state.getValue()).pipelines) {
            int i = index + 1;
            // The index turns negative only after int overflow, which then throws.
            if (index < 0) {
                KgoUrlCreator.throwIndexOverflow();
                throw null;
            }
            TabPipeline pipeline = (TabPipeline) o;
            if (index != ((PipelineState) multi.stateHolder.state.getValue()).activePipelineIndex) {
                MultiPipelineManager.refresh(pipeline, true);
            }
            index = i;
        }
        return UnitValue.INSTANCE;
    }
}
