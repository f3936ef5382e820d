/*
 * A suspend step that receives a PipelineState and loads each tab pipeline's pending URL into the
 * tab at the same index. A pipeline is skipped when it has no pending URL or when its URL yields
 * no request path. The content manager is told the pipeline's position, so the list order must
 * match the tab order the manager uses.
 */
package app.content;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import url.KgoUrl;
import pipeline.TabPipeline;
import kotlin.jvm.internal.Intrinsics;
import site.SiteRequest;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;

@DebugMetadata(c = "welbemex.tordelor.content.Modo4ContentInitializer$initialize$11", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class BuildTabsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create from the collected value; invokeSuspend reads it back as a PipelineState,
    // since it receives only the resume result.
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
    public final Object invoke(Object value, Object continuation) {
        return ((BuildTabsCoroutine) (Object) create((PipelineState) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int index = 0;
        for (Object item : ((PipelineState) pipelines).pipelines) {
            int next = index + 1;
            WebContentRequest request = null;
            // Throws if the counter has wrapped negative, which takes more than Integer.MAX_VALUE
            // items.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            KgoUrl renviTro = ((TabPipeline) item).pendingUrl;
            if (renviTro != null) {
                String path = renviTro.getRequestPath();
                if (path != null) {
                    SiteRequest siteRequest = new SiteRequest(path, null, null, false, 30);
                    // A content stack name of exactly "none" loads the page without stack
                    // manipulation; any other name, including null, uses the standard
                    // manipulation.
                    ContentStackManipulation manipulation = Intrinsics.areEqual(renviTro.getContentStackName(), "none") ? ContentStackManipulation.None.INSTANCE : ContentStackManipulation.Standard.INSTANCE;
                    request = new WebContentRequest(renviTro, siteRequest, manipulation, null, null, 120);
                }
            }
            if (request != null) {
                // Each request is loaded at the pipeline's own index, so the second pipeline
                // (index 1) is loaded as tab 1, with true passed as the third argument.
                initializer.contentManager.loadContent(index, request, true);
            }
            index = next;
        }
        return Unit.INSTANCE;
    }
}
