/*
 * Coroutine effect that shows or hides the toolbar container for each toolbarVisible value. create
 * stores the Boolean in a fresh instance, and invokeSuspend turns true into VISIBLE and false into
 * GONE. Because toolbarVisible starts as false, the first emission hides the container.
 */
package toolbar;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import welbemex.tordelor.databinding.ToolbarBinding;

@DebugMetadata(c = "welbemex.tordelor.toolbar.ToolbarViewModelBinder$bind$1", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarVisibilityEffect extends SuspendLambda implements Function2<Boolean, Continuation<? super Unit>, Object> {
    public Object value;
    public final ToolbarBinding binding;

    public ToolbarVisibilityEffect(ToolbarBinding toolbarBinding, Continuation<? super ToolbarVisibilityEffect> continuation) {
        super(2, (Continuation) continuation);
        this.binding = toolbarBinding;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each emission gets its own instance, so the values of different emissions never share a
        // field.
        ToolbarVisibilityEffect effect = new ToolbarVisibilityEffect(this.binding, (Continuation) continuation);
        effect.value = value;
        return (Continuation) effect;
    }

    @Override
    public final Object invoke(Boolean value, Continuation<? super Unit> continuation) {
        return ((ToolbarVisibilityEffect) (Object) create(value, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        Boolean value = (Boolean) this.value;
        View view = this.binding.toolbarContainer;
        Intrinsics.checkNotNullExpressionValue(view, "toolbarContainer");
        // A null visibility value throws here instead of being read as hidden.
        Intrinsics.checkNotNull(value);
        // A hidden toolbar is GONE, so it takes no layout space.
        view.setVisibility(value.booleanValue() ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
