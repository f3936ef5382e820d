/*
 * Continuation object for ContentRequestRunner.handleWebRequest. It keeps the request, response,
 * view model and helper functions the method still needs after it resumes. label records which
 * suspension point the method resumes from.
 */
package app.content;

import contentmodel.WebRequest;
import contentresponse.ContentResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.tordelor.content.ContentRequestRunner", f = "ContentRequestRunner.kt", l = {114, 115}, m = "handleWebRequest")
public final class HandleWebRequestContinuation extends ContinuationImpl {
    public ContentRequestRunner runner;
    public WebRequest webRequest;
    public PipelineViewModel viewModel;
    public ContentResponse response;
    // The function slots are kept untyped: a one-argument matcher, a no-argument container
    // supplier and a two-argument updater.
    public Function1 matcher;
    public Function0 containerProvider;
    public Function2 updater;
    public ContentRequest request;
    public Object result;
    public int label;
    public final ContentRequestRunner owner;

    public HandleWebRequestContinuation(ContentRequestRunner contentRequestRunner, Continuation<? super HandleWebRequestContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = contentRequestRunner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling handleWebRequest again with this object; its marked label and saved
        // fields stand in for the six null arguments.
        return this.owner.handleWebRequest(null, null, null, null, null, null, this);
    }
}
