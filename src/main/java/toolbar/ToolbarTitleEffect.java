/*
 * Coroutine effect that writes each emitted title into the toolbar. ToolbarViewBinder collects
 * visibleTitle into it. create stores the String in a fresh instance, and invokeSuspend passes
 * that String, possibly null, to setTitle.
 */
package toolbar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import welbemex.tordelor.databinding.ToolbarBinding;

@DebugMetadata(c = "welbemex.tordelor.toolbar.ToolbarViewModelBinder$bind$2", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarTitleEffect extends SuspendLambda implements Function2<String, Continuation<? super Unit>, Object> {
    public Object value;
    public final ToolbarBinding binding;

    public ToolbarTitleEffect(ToolbarBinding toolbarBinding, Continuation<? super ToolbarTitleEffect> continuation) {
        super(2, (Continuation) continuation);
        this.binding = toolbarBinding;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each emission gets its own instance, so titles from different emissions never share one
        // value field.
        ToolbarTitleEffect effect = new ToolbarTitleEffect(this.binding, (Continuation) continuation);
        effect.value = value;
        return (Continuation) effect;
    }

    @Override
    public final Object invoke(String value, Continuation<? super Unit> continuation) {
        // The body has no suspension point, so the title is set before this call returns.
        return ((ToolbarTitleEffect) (Object) create(value, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        this.binding.toolbar.setTitle((String) this.value);
        return Unit.INSTANCE;
    }
}
