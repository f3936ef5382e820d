/*
 * Applies each combined menu state to the toolbar. invoke makes a fresh instance through create
 * that holds the incoming triple, then runs invokeSuspend right away. invokeSuspend passes the
 * triple's items and dark flag to ToolbarBindingAdapters.setMenuItems and ignores its third
 * element.
 */
package toolbar;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import welbemex.tordelor.databinding.ToolbarBinding;

/**
 * Rebuilds the toolbar's menu from each combined menu state (items and dark flag).
 */
@DebugMetadata(c = "welbemex.tordelor.toolbar.ToolbarViewModelBinder$bind$5", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class MenuStateEffect extends SuspendLambda implements Function2<Triple<? extends List<MenuItemViewModel>, Boolean, Boolean>, Continuation<? super Unit>, Object> {
    // The triple this instance handles. It is set only in create, before invokeSuspend casts and
    // reads it.
    public Object value;
    public final ToolbarBinding binding;

    public MenuStateEffect(ToolbarBinding toolbarBinding, Continuation<? super MenuStateEffect> continuation) {
        super(2, (Continuation) continuation);
        this.binding = toolbarBinding;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each value gets its own instance bound to the same toolbar binding, so one state's
        // triple never leaks into the next.
        MenuStateEffect effect = new MenuStateEffect(this.binding, (Continuation) continuation);
        effect.value = value;
        return (Continuation) effect;
    }

    @Override
    public final Object invoke(Triple<? extends List<MenuItemViewModel>, Boolean, Boolean> value, Continuation<? super Unit> continuation) {
        return ((MenuStateEffect) (Object) create(value, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before the triple is read or the menu is touched.
        ResultKt.throwOnFailure(result);
        Triple triple = (Triple) this.value;
        ToolbarBindingAdapters.setMenuItems(this.binding.toolbar, (List<MenuItemViewModel>) triple.getFirst(), (Boolean) triple.getSecond());
        return Unit.INSTANCE;
    }
}
