/*
 * Holds the suspended state of EntryPointDependenciesImpl.waitForTabChange so the call can
 * continue later. The result field keeps the value it resumed with, and label records where it
 * stopped.
 */
package app.dependencies;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "welbemex.tordelor.dependencies.EntryPointDependenciesImpl", f = "EntryPointDependenciesImpl.kt", l = {826, 831}, m =
        "waitForTabChange")
public final class WaitForTabChangeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EntryPointDependenciesImpl owner;

    public WaitForTabChangeContinuation(EntryPointDependenciesImpl owner, Continuation<? super WaitForTabChangeContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE sets the sign bit of label and keeps its lower bits, so
        // the suspension point is kept when control re-enters waitForTabChange with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return EntryPointDependenciesImpl.waitForTabChange(this.owner, 0, this);
    }
}
