package app.content2;

import functions.Fn1;
import runtime.Checks;
import runtime.LambdaBase;

/**
 * Shared function that maps a PipelineState to its pipelines. A null argument fails the parameter
 * check.
 */
public final class PipelinesSelector extends LambdaBase implements Fn1 {
    public static final PipelinesSelector INSTANCE = new PipelinesSelector(1);

    public final Object invoke(Object obj) {
        PipelineState it = (PipelineState) obj;
        Checks.checkParameter(it, "it");
        return it.pipelines;
    }

    public PipelinesSelector(int i) {
        super(i);
    }
}
