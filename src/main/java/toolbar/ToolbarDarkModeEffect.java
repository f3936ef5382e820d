/*
 * A coroutine block that recolours the bound toolbar for each boolean it receives. invoke builds a
 * fresh copy through create, which keeps the same binding and stores the boolean in value, and
 * then runs invokeSuspend on that copy at once. invokeSuspend picks one colour and applies it to
 * both the title and the navigation icon, so the two always match.
 */
package toolbar;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import welbemex.tordelor.databinding.ToolbarBinding;
import welbemex.tordelor.views.Toolbar;

/**
 * Applies the dark flag to the toolbar: a dark toolbar content (for a light theme colour) draws its
 * title and navigation icon black, otherwise white.
 */
@DebugMetadata(c = "welbemex.tordelor.toolbar.ToolbarViewModelBinder$bind$3", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class ToolbarDarkModeEffect extends SuspendLambda implements Function2<Boolean, Continuation<? super Unit>, Object> {
    // The boolean this run was made for, set by create; it is held as Object, so null is possible.
    public Object value;
    public final ToolbarBinding binding;

    public ToolbarDarkModeEffect(ToolbarBinding toolbarBinding, Continuation<? super ToolbarDarkModeEffect> continuation) {
        super(2, (Continuation) continuation);
        this.binding = toolbarBinding;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ToolbarDarkModeEffect effect = new ToolbarDarkModeEffect(this.binding, (Continuation) continuation);
        effect.value = value;
        return (Continuation) effect;
    }

    @Override
    public final Object invoke(Boolean value, Continuation<? super Unit> continuation) {
        return ((ToolbarDarkModeEffect) (Object) create(value, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, before the toolbar is touched.
        ResultKt.throwOnFailure(result);
        // Only Boolean.TRUE picks black, so both false and null give white.
        int color = Boolean.TRUE.equals(this.value) ? Color.BLACK : Color.WHITE;
        Toolbar toolbar = this.binding.toolbar;
        toolbar.setTitleTextColor(color);
        // The icon is read fresh on each run, so an icon set after an earlier run is tinted too.
        Drawable icon = toolbar.getNavigationIcon();
        // A toolbar with no navigation icon gets only its title recoloured.
        if (icon != null) {
            ToolbarBindingAdapters.tintDrawable(icon, color);
        }
        return Unit.INSTANCE;
    }
}
