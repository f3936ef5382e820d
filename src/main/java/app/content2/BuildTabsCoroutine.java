package app.content2;

import continuations.ContinuationHandle;
import core.Results;
import core.UnitValue;
import functions.Fn2;
import intrinsics.SuspendMarker;
import kgo.KgoUrl;
import pipeline.TabPipeline;
import runtime.Checks;
import site.SiteRequest;
import suspend.Metadata;
import suspend.SuspendBlock;
import urls.KgoUrlCreator;

/**
 * For each pipeline whose pending URL has a request path, loads a web request for that URL into
 * the same tab index.
 */
@Metadata(c = "welbemex.tordelor.content.Modo4ContentInitializer$initialize$11", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class BuildTabsCoroutine extends SuspendBlock implements Fn2 {
    public Object pipelines;
    public final ContentInitializer initializer;

    public BuildTabsCoroutine(ContentInitializer initializer, ContinuationHandle<? super BuildTabsCoroutine> continuation) {
        super(2, (ContinuationHandle) continuation);
        this.initializer = initializer;
    }

    @Override
    public final ContinuationHandle<UnitValue> create(Object pipelines, ContinuationHandle<?> continuation) {
        BuildTabsCoroutine coroutine = new BuildTabsCoroutine(initializer, (ContinuationHandle) continuation);
        coroutine.pipelines = pipelines;
        return (ContinuationHandle<UnitValue>) (ContinuationHandle) coroutine;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((BuildTabsCoroutine) (Object) create((PipelineState) o, (ContinuationHandle) o1)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        Results.throwOnFailure(result);
        int index = 0;
        // With [P0 pending "/a", P1 with no pending URL], only loadContent(0, request for "/a",
        // true) runs.
        for (Object o : ((PipelineState) pipelines).pipelines) {
            int i = index + 1;
            WebContentRequest tab = null;
            // The index turns negative only after int overflow, which then throws.
            if (index < 0) {
                KgoUrlCreator.throwIndexOverflow();
                throw null;
            }
            KgoUrl renviTro = ((TabPipeline) o).pendingUrl;
            // A pipeline with no pending URL, or a URL without a request path, is skipped.
            if (renviTro != null) {
                String s = renviTro.getRequestPath();
                if (s != null) {
                    SiteRequest config = new SiteRequest(s, null, null, false, 30);
                    // Only a stack mode exactly equal to "none" maps to None. Any other value,
                    // null included, maps to Standard.
                    ContentStackManipulation type = Checks.areEqual(renviTro.getStackMode(), "none") ? ContentStackManipulation.None.INSTANCE : ContentStackManipulation.Standard.INSTANCE;
                    tab = new WebContentRequest(renviTro, config, type, null, null, 120);
                }
            }
            if (tab != null) {
                // The loop index equals the pipeline position, so the content lands in the tab
                // that held the pending URL.
                initializer.contentManager.loadContent(index, tab, true);
            }
            index = i;
        }
        return UnitValue.INSTANCE;
    }
}
