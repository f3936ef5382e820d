/*
 * Runs a link row's click handler each time the row's click flow emits, and
 * UserMenuSectionLinkViewModelBinder passes one, built with a null continuation, to observeOn.
 * create makes a fresh instance tied to the same view model for each run, and invoke runs its body
 * at once with no suspension point.
 */
package usermenu;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.tordelor.toolbar.usermenu.UserMenuSectionLinkViewModelBinder$bind$2", f = "UserMenuSectionLinkViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class SectionLinkBindAction extends SuspendLambda implements Function2<Unit, Continuation<? super Unit>, Object> {

    public final UserMenuSectionLinkViewModel viewModel;

    public SectionLinkBindAction(UserMenuSectionLinkViewModel userMenuSectionLinkViewModel, Continuation<? super SectionLinkBindAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = userMenuSectionLinkViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new SectionLinkBindAction(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Unit unit, Continuation<? super Unit> continuation) {
        return ((SectionLinkBindAction) (Object) create(unit, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // invoke always resumes with Unit, so this does not throw on that path. When
        // UserMenuViewModel builds the row, the handler is a UserMenuLinkSelectAction.
        ResultKt.throwOnFailure(result);
        this.viewModel.onClick.invoke();
        return Unit.INSTANCE;
    }
}
