/*
 * Coroutine body that emits OPEN_IN_EXTERNAL_BROWSER on the view model's actions stream each time
 * it receives a Unit trigger. It holds only the view model, so create makes a fresh copy with the
 * same reference for every trigger. The run completes in one step without suspending.
 */
package app.contentbinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.tordelor.content.viewmodel.InternalBrowserControlViewModelBinder$bind$4", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class OpenExternalBrowserAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InternalBrowserControlViewModel viewModel;

    public OpenExternalBrowserAction(InternalBrowserControlViewModel internalBrowserControlViewModel, Continuation<? super OpenExternalBrowserAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = internalBrowserControlViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new OpenExternalBrowserAction(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The trigger must be Unit or the cast throws. The copy is resumed with Unit right away.
        return ((OpenExternalBrowserAction) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The result of tryEmit is discarded, and the body returns Unit either way.
        this.viewModel.actions.tryEmit(InternalBrowserControlViewModel.Action.OPEN_IN_EXTERNAL_BROWSER);
        return Unit.INSTANCE;
    }
}
