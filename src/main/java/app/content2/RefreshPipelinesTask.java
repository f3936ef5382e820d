package app.content2;

import collections.ListOps;
import core.UnitValue;
import functions.Fn0;
import pipeline.TabPipeline;
import runtime.LambdaBase;
import java.util.List;

/**
 * Runs a refresh action in the manager's scope, then refreshes the first given pipeline directly.
 */
public final class RefreshPipelinesTask extends LambdaBase implements Fn0 {
    public final MultiPipelineManager multiManager;
    public final List<TabPipeline> pipelines;

    public RefreshPipelinesTask(List<TabPipeline> list, MultiPipelineManager multiManager) {
        super(0);
        this.multiManager = multiManager;
        pipelines = list;
    }

    @Override
    public final Object invoke() {
        MultiPipelineManager manager = multiManager;
        manager.getClass();
        PipelineRefreshAction refresh = new PipelineRefreshAction(manager, 0, false, null);
        androidx.biometric.u_2.u(manager.scope, null, null, refresh, 3);
        // An empty list skips the direct refresh.
        TabPipeline first = ListOps.getOrNull(pipelines, 0);
        if (first != null) {
            MultiPipelineManager.refresh(first, false);
        }
        return UnitValue.INSTANCE;
    }
}
