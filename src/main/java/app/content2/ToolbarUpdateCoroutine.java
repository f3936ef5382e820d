package app.content2;

import continuations.ContinuationHandle;
import core.Results;
import core.UnitValue;
import coroutines.Scope;
import functions.Fn2;
import intrinsics.SuspendMarker;
import stack.ContentStack;
import suspend.Metadata;
import suspend.SuspendBlock;
import toolbar.BackNavigation;
import toolbar.NoNavigation;
import toolbar.ToolbarViewModel;

/**
 * Syncs one stack's depth to the toolbar: back navigation when the depth is over 1, the root flag
 * when it is exactly 1.
 */
@Metadata(c = "welbemex.tordelor.content.Multi2$updateToolbar$2", f = "Multi2.kt", l = {}, m = "invokeSuspend")
public final class ToolbarUpdateCoroutine extends SuspendBlock implements Fn2 {
    public final ToolbarViewModel toolbarViewModel;
    public final ContentStack pipeline;

    public ToolbarUpdateCoroutine(ToolbarViewModel toolbarViewModel, ContentStack pipeline, ContinuationHandle<? super ToolbarUpdateCoroutine> continuation) {
        super(2, (ContinuationHandle) continuation);
        this.toolbarViewModel = toolbarViewModel;
        this.pipeline = pipeline;
    }

    @Override
    public final ContinuationHandle<UnitValue> create(Object obj, ContinuationHandle<?> continuation) {
        ToolbarUpdateCoroutine coroutine = new ToolbarUpdateCoroutine(toolbarViewModel, pipeline, (ContinuationHandle) continuation);
        return (ContinuationHandle<UnitValue>) (ContinuationHandle) coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given continuation and runs it at once.
        // The scope argument is not kept.
        return ((ToolbarUpdateCoroutine) (Object) create((Scope) obj, (ContinuationHandle) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        Results.throwOnFailure(obj);
        final ContentStack pipe = pipeline;
        androidx.lifecycle.m0_2 navigation = toolbarViewModel.navigation;
        // Back navigation is offered only while more than one page is stacked.
        if (((Number) (Object) pipe.depth.flow.getValue()).intValue() > 1) {
            // The action captures this stack, so pressing back pops this stack and not whichever
            // is current later.
            navigation.k(new BackNavigation(new BackNavigationAction(pipe)));
        } else {
            navigation.k(NoNavigation.NONE);
        }
        // A depth of 0 gives NoNavigation and atRoot false. A depth of 1 gives NoNavigation and
        // atRoot true.
        toolbarViewModel.atRoot.k(((Number) (Object) pipe.depth.flow.getValue()).intValue() == 1);
        return UnitValue.INSTANCE;
    }
}
