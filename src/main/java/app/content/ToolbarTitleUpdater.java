/*
 * A function bound to a ContentPipelineController that takes a title and a continuation. It sets
 * the current toolbar's title, then updates that toolbar from the current response's content stack
 * on the main dispatcher. With no current toolbar nothing changes. With no current response or no
 * content stack, only the title changes.
 */
package app.content;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import stack.ContentStack;
import contentresponse.ContentResponse;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import pipeline.PipelineStates;
import toolbar.ToolbarViewModel;

public final class ToolbarTitleUpdater extends FunctionReferenceImpl implements Function2 {
    public ToolbarTitleUpdater(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object title, Object completion) {
        String text = (String) title;
        Continuation continuation = (Continuation) completion;
        ContentPipelineController contentPipelineController = (ContentPipelineController) this.receiver;
        ToolbarViewModel toolbarViewModel = contentPipelineController.toolbarProvider.getCurrent();
        Object outcome;
        if (toolbarViewModel == null) {
            outcome = Unit.INSTANCE;
        } else {
            toolbarViewModel.title.setValue(text);
            // The title is already set by this point, so a state without a response or stack still
            // shows the new title.
            ContentResponse contentResponse = PipelineStates.currentResponse(contentPipelineController.pipelineState.getValue());
            if (contentResponse != null) {
                ContentStack contentStack = contentResponse.contentStack;
                if (contentStack != null) {
                    outcome = BuildersKt.withContext(Dispatchers.getMain(), new ToolbarUpdateCoroutine(toolbarViewModel, contentStack, null), continuation);
                    // If withContext suspends, the suspension marker goes back to the caller,
                    // which is resumed later through the continuation; otherwise the update has
                    // finished and Unit is returned.
                    if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return outcome;
                    }
                    return Unit.INSTANCE;
                }
            }
            outcome = Unit.INSTANCE;
        }
        return outcome;
    }
}
