/*
 * Runs the close row's click handler each time the close button's click flow emits, and
 * CloseUserMenuViewModelBinder passes one to observeOn as the collector. create makes a fresh
 * instance bound to the same view model for each run. invoke then runs that instance's body at
 * once, and the body has no suspension point.
 */
package usermenu;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.tordelor.toolbar.usermenu.CloseUserMenuViewModelBinder$bind$1", f = "CloseUserMenuViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class CloseUserMenuBindAction extends SuspendLambda implements Function2<Unit, Continuation<? super Unit>, Object> {

    // Kept for the whole binding; only its onClick is read.
    public final CloseUserMenuViewModel viewModel;

    public CloseUserMenuBindAction(CloseUserMenuViewModel closeUserMenuViewModel, Continuation<? super CloseUserMenuBindAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = closeUserMenuViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new CloseUserMenuBindAction(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Unit unit, Continuation<? super Unit> continuation) {
        return ((CloseUserMenuBindAction) (Object) create(unit, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // invoke always resumes with Unit, so this check does not throw on that path.
        ResultKt.throwOnFailure(result);
        this.viewModel.onClick.invoke();
        return Unit.INSTANCE;
    }
}
