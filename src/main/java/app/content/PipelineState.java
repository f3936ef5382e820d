/*
 * A value pairing the list of tab pipelines with the index of the active pipeline. Equality,
 * hashing and the text form cover both fields, so two states with equal lists and the same index
 * compare equal.
 */
package app.content;

import pipeline.TabPipeline;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class PipelineState {
    public final List<TabPipeline> pipelines;
    public final int activePipelineIndex;

    public PipelineState(List<TabPipeline> pipelines, int activePipelineIndex) {
        Intrinsics.checkNotNullParameter(pipelines, "pipelines");
        this.pipelines = pipelines;
        this.activePipelineIndex = activePipelineIndex;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (!(o instanceof PipelineState)) {
            return result;
        } else {
            PipelineState state = (PipelineState) o;
            return Intrinsics.areEqual(this.pipelines, state.pipelines) && this.activePipelineIndex == state.activePipelineIndex;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Example: a list hash of 2 and an index of 3 give 2 * 31 + 3 = 65.
        return Integer.hashCode(this.activePipelineIndex) + this.pipelines.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "PipelineState(pipelines=" + this.pipelines + ", activePipelineIndex=" + this.activePipelineIndex + ')';
    }
}
