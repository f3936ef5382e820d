/*
 * Continuation object for ContentPipelineController's suspending handleContentRequest. Its fields
 * keep the controller, pipeline, request and view model across a suspension, and label records
 * where the method resumes.
 */
package app.content;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "welbemex.tordelor.content.Multi2", f = "Multi2.kt", l = {201, 205}, m = "handleContentRequest")
public final class HandleContentRequestContinuation extends ContinuationImpl {
    public ContentPipelineController controller;
    public ContentPipelineController.Pipeline pipeline;
    public Object request;
    public PipelineViewModel viewModel;
    public Object result;
    public int label;
    // The controller whose handleContentRequest is re-entered when this continuation resumes.
    public final ContentPipelineController owner;

    public HandleContentRequestContinuation(ContentPipelineController contentPipelineController, Continuation<? super HandleContentRequestContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = contentPipelineController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling handleContentRequest again with this object; the marked label and the
        // saved fields stand in for the null arguments.
        return ContentPipelineController.handleContentRequest(this.owner, null, null, this);
    }
}
