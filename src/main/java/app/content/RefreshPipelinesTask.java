/*
 * Launches an UpdateActiveIndexCoroutine for index 0 with false in the manager's scope, then calls
 * MultiPipelineManager.refresh on the pipeline at position 0 of the captured list, also with
 * false.
 */
package app.content;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import pipeline.TabPipeline;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import java.util.List;

/**
 * Runs a refresh action in the manager's scope, then refreshes the first given pipeline directly.
 */
public final class RefreshPipelinesTask extends Lambda implements Function0 {
    public final MultiPipelineManager tabManager;
    public final List<TabPipeline> pipelines;

    public RefreshPipelinesTask(List<TabPipeline> tabPipelines, MultiPipelineManager tabManager) {
        super(0);
        this.tabManager = tabManager;
        pipelines = tabPipelines;
    }

    @Override
    public final Object invoke() {
        MultiPipelineManager manager = tabManager;
        // The launch only starts this coroutine in the manager scope, so invoke does not wait for
        // it to finish before the direct refresh below.
        UpdateActiveIndexCoroutine refresh = new UpdateActiveIndexCoroutine(manager, 0, false, null);
        BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, refresh);
        // An empty list skips the direct refresh.
        TabPipeline first = CollectionsKt.getOrNull(pipelines, 0);
        if (first != null) {
            // This passes false, unlike RefreshInactiveTabsCoroutine, which passes true for every
            // inactive tab.
            MultiPipelineManager.refresh(first, false);
        }
        return Unit.INSTANCE;
    }
}
