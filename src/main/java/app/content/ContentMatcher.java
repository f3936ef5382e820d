/*
 * Tests whether a content response is the one currently held in a ContentPipelineController's
 * pipeline state; the controller is the bound receiver of this one-argument function reference.
 */
package app.content;

import contentresponse.ContentResponse;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import pipeline.PipelineStates;

public final class ContentMatcher extends FunctionReferenceImpl implements Function1 {
    public ContentMatcher(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object response) {
        ContentResponse contentResponse = (ContentResponse) response;
        // Null is rejected before the comparison. areEqual uses equals, so an equal but distinct
        // response object also matches.
        Intrinsics.checkNotNullParameter(contentResponse, "p0");
        return Intrinsics.areEqual(PipelineStates.currentResponse(((ContentPipelineController) this.receiver).pipelineState.getValue()), contentResponse);
    }
}
