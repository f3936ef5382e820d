/*
 * For each PipelineState handed in, reads its active pipeline index and launches a
 * BottomNavSelectionUpdate carrying that index in the initializer's scope on the main dispatcher.
 * Each call goes through create, so the value lives on its own instance, and the body returns
 * without waiting for the launched update.
 */
package app.content;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Takes each PipelineState and forwards its active index to the tab bottom navigation through
 * BottomNavSelectionUpdate.
 */
@DebugMetadata(c = "welbemex.tordelor.content.Modo4ContentInitializer$initialize$13", f = "Modo4ContentInitializer.kt", l = {}, m = "invokeSuspend")
public final class BottomNavSelectionSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentInitializer initializer;
    // Set by create to the value this call was given.
    public Object state;

    public BottomNavSelectionSync(ContentInitializer initializer, Continuation<? super BottomNavSelectionSync> continuation) {
        super(2, (Continuation) continuation);
        this.initializer = initializer;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        BottomNavSelectionSync contentInitializerStep = new BottomNavSelectionSync(this.initializer, (Continuation) continuation);
        contentInitializerStep.state = value;
        return (Continuation<Unit>) (Continuation) contentInitializerStep;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Every call runs on a new instance, resumed with Unit as its result.
        return ((BottomNavSelectionSync) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        // The value must be a PipelineState; anything else throws ClassCastException.
        int pipelineIndex = ((PipelineState) this.state).activePipelineIndex;
        ContentInitializer contentInitializer = this.initializer;
        CoroutineScope coroutineScope = contentInitializer.coroutineScope;
        // The returned Job is dropped and no completion is passed, so each arriving state queues
        // its own update without this body waiting for it.
        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BottomNavSelectionUpdate(contentInitializer, pipelineIndex, null));
        return Unit.INSTANCE;
    }
}
