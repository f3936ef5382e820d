package app.content2;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import url.KgoUrl;
import pipeline.TabPipeline;
import kotlin.jvm.internal.Intrinsics;
import site.SiteRequest;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;

/**
 * For each pipeline whose pending URL has a request path, loads a web request for that URL into
 * the same tab index.
 */
@DebugMetadata(c = "welbemex.tordelor.content.Modo4ContentInitializer$initialize$11", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class BuildTabsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object pipelines;
    public final ContentInitializer initializer;

    public BuildTabsCoroutine(ContentInitializer initializer, Continuation<? super BuildTabsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.initializer = initializer;
    }

    @Override
    public final Continuation<Unit> create(Object pipelines, Continuation<?> continuation) {
        BuildTabsCoroutine coroutine = new BuildTabsCoroutine(initializer, (Continuation) continuation);
        coroutine.pipelines = pipelines;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((BuildTabsCoroutine) (Object) create((PipelineState) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        int index = 0;
        // With [P0 pending "/a", P1 with no pending URL], only loadContent(0, request for "/a",
        // true) runs.
        for (Object o : ((PipelineState) pipelines).pipelines) {
            int i = index + 1;
            WebContentRequest tab = null;
            // The index turns negative only after int overflow, which then throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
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
                    ContentStackManipulation type = Intrinsics.areEqual(renviTro.getContentStackName(), "none") ? ContentStackManipulation.None.INSTANCE : ContentStackManipulation.Standard.INSTANCE;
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
        return Unit.INSTANCE;
    }
}
