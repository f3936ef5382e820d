/*
 * Coroutine body that turns a Unit trigger into a GO_FORWARD action on the view model's actions
 * stream. create copies only the view model reference, so every run is independent and keeps no
 * state of its own.
 */
package app.contentbinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.tordelor.content.viewmodel.InternalBrowserControlViewModelBinder$bind$3$2", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class GoForwardAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InternalBrowserControlViewModel viewModel;

    public GoForwardAction(InternalBrowserControlViewModel internalBrowserControlViewModel, Continuation<? super GoForwardAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = internalBrowserControlViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new GoForwardAction(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The trigger is cast to Unit and the new copy is resumed immediately with Unit. The
        // trigger's value is never read.
        return ((GoForwardAction) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Emits without suspending, so the body finishes in a single step. The returned flag is
        // ignored.
        this.viewModel.actions.tryEmit(InternalBrowserControlViewModel.Action.GO_FORWARD);
        return Unit.INSTANCE;
    }
}
