/*
 * A stateless one-argument function, shared through INSTANCE, that maps a PipelineState to its
 * pipeline list; a null argument fails the not-null check.
 */
package app.content;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PipelinesSelector extends Lambda implements Function1 {
    public static final PipelinesSelector INSTANCE = new PipelinesSelector(1);

    public final Object invoke(Object state) {
        PipelineState it = (PipelineState) state;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.pipelines;
    }

    public PipelinesSelector(int arity) {
        super(arity);
    }
}
