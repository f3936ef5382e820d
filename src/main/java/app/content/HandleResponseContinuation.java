/*
 * Continuation object for ContentRequestRunner.handleResponse. It keeps a pending action across a
 * suspension, and label records where the method resumes.
 */
package app.content;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function0;

@DebugMetadata(c = "welbemex.tordelor.content.ContentRequestRunner", f = "ContentRequestRunner.kt", l = 201, m = "handleResponse")
public final class HandleResponseContinuation extends ContinuationImpl {
    /**
     * An action kept across the suspension, typed only as a no-argument function.
     */
    public Function0 pendingAction;
    public Object result;
    public int label;
    public final ContentRequestRunner owner;

    public HandleResponseContinuation(ContentRequestRunner contentRequestRunner, Continuation<? super HandleResponseContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = contentRequestRunner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling handleResponse again with this object; its marked label and saved
        // state stand in for the null arguments.
        return this.owner.handleResponse(null, null, null, null, this);
    }
}
