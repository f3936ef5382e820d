/*
 * Coroutine body that writes one pipeline index into the tab bottom navigation's selectedIndex;
 * BottomNavSelectionSync launches it on the main dispatcher.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.tordelor.content.Modo4ContentInitializer$initialize$13$1", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class BottomNavSelectionUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentInitializer initializer;
    // Fixed at construction, so the update writes the index read when its state arrived.
    public final int pipelineIndex;

    public BottomNavSelectionUpdate(ContentInitializer initializer, int pipelineIndex, Continuation<? super BottomNavSelectionUpdate> continuation) {
        super(2, (Continuation) continuation);
        this.initializer = initializer;
        this.pipelineIndex = pipelineIndex;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; the copy keeps only the initializer and the index.
        return (Continuation<Unit>) (Continuation) new BottomNavSelectionUpdate(this.initializer, this.pipelineIndex, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((BottomNavSelectionUpdate) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as the resume result.
        ResultKt.throwOnFailure(result);
        // For example, a state whose activePipelineIndex is 2 sets selectedIndex to 2.
        this.initializer.contentTabBottomNavigationViewModel.selectedIndex.setValue(this.pipelineIndex);
        return Unit.INSTANCE;
    }
}
