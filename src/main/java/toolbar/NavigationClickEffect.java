/*
 * Coroutine effect run once for each navigation-icon click emitted by the toolbar's click flow. It
 * reads the view model's merged navigationActionState and runs that action's onClick. If the state
 * holds no value yet, nothing happens; for NONE the no-op handler runs.
 */
package toolbar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "welbemex.tordelor.toolbar.ToolbarViewModelBinder$bind$9", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class NavigationClickEffect extends SuspendLambda implements Function2<Unit, Continuation<? super Unit>, Object> {
    public final ToolbarViewModel viewModel;

    public NavigationClickEffect(ToolbarViewModel toolbarViewModel, Continuation<? super NavigationClickEffect> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = toolbarViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A click carries only Unit, so create keeps no value.
        return (Continuation) new NavigationClickEffect(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Unit it, Continuation<? super Unit> continuation) {
        return ((NavigationClickEffect) (Object) create(it, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The action is read at click time, so the latest merged action runs even if the icon was
        // drawn for an earlier one.
        ToolbarNavigationAction toolbarNavigationAction = this.viewModel.navigationActionState.getValue();
        if (toolbarNavigationAction != null) {
            toolbarNavigationAction.onClick.invoke();
        }
        return Unit.INSTANCE;
    }
}
