/*
 * A one-shot suspend step that syncs a toolbar view model with a content stack's depth. It shows a
 * back action that navigates that stack back when more than one page is stacked, and no navigation
 * otherwise. It sets the at-root flag when exactly one page is stacked. create ignores its
 * argument, and the step itself does not suspend.
 */
package app.content;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import stack.ContentStack;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import toolbar.BackNavigation;
import toolbar.NoNavigation;
import toolbar.ToolbarViewModel;

@DebugMetadata(c = "welbemex.tordelor.content.Multi2$updateToolbar$2", f = "Multi2.kt", l = {}, m = "invokeSuspend")
public final class ToolbarUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ToolbarViewModel toolbarViewModel;
    public final ContentStack stack;

    public ToolbarUpdateCoroutine(ToolbarViewModel toolbarViewModel, ContentStack stack, Continuation<? super ToolbarUpdateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.toolbarViewModel = toolbarViewModel;
        this.stack = stack;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ToolbarUpdateCoroutine coroutine = new ToolbarUpdateCoroutine(toolbarViewModel, stack, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ToolbarUpdateCoroutine) (Object) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        final ContentStack contentStack = stack;
        // LiveData.setValue must be called on the main thread, so this step has to be started on
        // the main dispatcher.
        androidx.lifecycle.MutableLiveData navigation = toolbarViewModel.navigationState;
        // Back navigation is offered only while more than one page is stacked.
        if (contentStack.depth.flow.getValue() > 1) {
            navigation.setValue(new BackNavigation(new BackNavigationAction(contentStack)));
        } else {
            navigation.setValue(NoNavigation.NONE);
        }
        // Depth is read again here. An empty stack (depth 0) gives no navigation and atRoot false,
        // while depth 3 gives a back action and atRoot false.
        toolbarViewModel.atRoot.setValue(contentStack.depth.flow.getValue() == 1);
        return Unit.INSTANCE;
    }
}
