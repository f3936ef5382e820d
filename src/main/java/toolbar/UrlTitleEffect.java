/*
 * A coroutine block that writes each string it receives into the bound toolbar's title. invoke
 * makes a new copy through create, holding the same binding with the string in value, and runs
 * invokeSuspend on it right away. That method is the only reader of value.
 */
package toolbar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import welbemex.tordelor.databinding.ToolbarBinding;

/**
 * Shows the page URL's title when there is one; a null url title leaves the explicit title that
 * visibleTitle shows instead.
 */
@DebugMetadata(c = "welbemex.tordelor.toolbar.ToolbarViewModelBinder$bind$6", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class UrlTitleEffect extends SuspendLambda implements Function2<String, Continuation<? super Unit>, Object> {
    // The string this run was made for; create sets it and invokeSuspend reads it once.
    public Object value;
    public final ToolbarBinding binding;

    public UrlTitleEffect(ToolbarBinding toolbarBinding, Continuation<? super UrlTitleEffect> continuation) {
        super(2, (Continuation) continuation);
        this.binding = toolbarBinding;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        UrlTitleEffect effect = new UrlTitleEffect(this.binding, (Continuation) continuation);
        effect.value = value;
        return (Continuation) effect;
    }

    @Override
    public final Object invoke(String value, Continuation<? super Unit> continuation) {
        return ((UrlTitleEffect) (Object) create(value, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown, and the title is then left as it was.
        ResultKt.throwOnFailure(result);
        // An empty string is not null, so it still reaches setTitle; only null skips the call.
        if (this.value != null) {
            this.binding.toolbar.setTitle((String) this.value);
        }
        return Unit.INSTANCE;
    }
}
