/*
 * Coroutine body that forwards each Unit trigger to the view model as a REFRESH action. create
 * rebuilds it with the same view model and a new continuation, and invokeSuspend emits once and
 * returns.
 */
package app.contentbinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.tordelor.content.viewmodel.InternalBrowserControlViewModelBinder$bind$6$2", f = "InternalBrowserControlViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class RefreshAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InternalBrowserControlViewModel viewModel;

    public RefreshAction(InternalBrowserControlViewModel internalBrowserControlViewModel, Continuation<? super RefreshAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = internalBrowserControlViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new RefreshAction(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument must be Unit or the cast throws. It is not otherwise read.
        return ((RefreshAction) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Emitting without suspending keeps this body to a single step. The boolean result is not
        // examined.
        this.viewModel.actions.tryEmit(InternalBrowserControlViewModel.Action.REFRESH);
        return Unit.INSTANCE;
    }
}
