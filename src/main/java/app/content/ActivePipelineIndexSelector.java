/*
 * One shared function object that maps a PipelineState to its boxed active pipeline index, for use
 * where a one-argument Kotlin function is expected.
 */
package app.content;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivePipelineIndexSelector extends Lambda implements Function1 {
    public static final ActivePipelineIndexSelector INSTANCE = new ActivePipelineIndexSelector(1);

    public ActivePipelineIndexSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object state) {
        PipelineState pipelineState = (PipelineState) state;
        // A null state fails here, before the field is read.
        Intrinsics.checkNotNullParameter(pipelineState, "it");
        return Integer.valueOf(pipelineState.activePipelineIndex);
    }
}
