/*
 * Coroutine effect that applies the combined navigation state to the toolbar. ToolbarViewBinder
 * combines navigationActionState and hasNavigationAction into a Pair and passes each Pair here.
 * create copies the Pair into a fresh instance, and invokeSuspend sets the navigation icon and
 * then its content description from it.
 */
package toolbar;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import welbemex.tordelor.databinding.ToolbarBinding;
import welbemex.tordelor.views.Toolbar;

@DebugMetadata(c = "welbemex.tordelor.toolbar.ToolbarViewModelBinder$bind$8", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class NavigationBindEffect extends SuspendLambda implements Function2<Pair<? extends ToolbarNavigationAction, ? extends Boolean>, Continuation<? super Unit>, Object> {
    // Holds the Pair stored by create and is read only in invokeSuspend.
    public Object value;
    public final ToolbarBinding binding;

    public NavigationBindEffect(ToolbarBinding toolbarBinding, Continuation<? super NavigationBindEffect> continuation) {
        super(2, (Continuation) continuation);
        this.binding = toolbarBinding;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each emission gets its own instance, so one emission's value is never seen by another.
        NavigationBindEffect effect = new NavigationBindEffect(this.binding, (Continuation) continuation);
        effect.value = value;
        return (Continuation) effect;
    }

    @Override
    public final Object invoke(Pair<? extends ToolbarNavigationAction, ? extends Boolean> value, Continuation<? super Unit> continuation) {
        // The body has no suspension point, so the whole update runs within this call and Unit is
        // returned.
        return ((NavigationBindEffect) (Object) create(value, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(result);
        Pair pair = (Pair) this.value;
        ToolbarNavigationAction navigationAction = (ToolbarNavigationAction) pair.component1();
        // The Boolean from the combiner decides whether any icon is shown. When it is false the
        // icon is cleared whatever the action.
        boolean showIcon = ((Boolean) pair.component2()).booleanValue();
        Toolbar toolbar = this.binding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // NONE or null gives no icon and content description resource 0.
        ToolbarBindingAdapters.setNavigationAction(toolbar, navigationAction, showIcon);
        ToolbarBindingAdapters.setNavigationContentDescription(toolbar, navigationAction);
        return Unit.INSTANCE;
    }
}
