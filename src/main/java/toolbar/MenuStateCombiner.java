/*
 * Packs the toolbar's three menu inputs (item list, dark flag, navigation-action flag) into one
 * Triple, as a transform called with each set of latest values. invoke makes a fresh instance,
 * stores its arguments in that instance's fields, then runs invokeSuspend at once, which builds
 * the triple without suspending.
 */
package toolbar;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

/**
 * The combine transform of the toolbar's menu state: the menu items, the dark flag and whether a
 * navigation action is shown, as one triple.
 */
@DebugMetadata(c = "welbemex.tordelor.toolbar.ToolbarViewModelBinder$bind$4", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class MenuStateCombiner extends SuspendLambda implements Function4<List<MenuItemViewModel>, Boolean, Boolean, Continuation<? super Triple<List<MenuItemViewModel>, Boolean, Boolean>>, Object> {
    // Set by invoke on the fresh instance before invokeSuspend reads them.
    public List<MenuItemViewModel> items;
    public Boolean dark;
    public Boolean hasNavigationAction;

    public MenuStateCombiner(int arity, Continuation<? super MenuStateCombiner> continuation) {
        super(arity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(List<MenuItemViewModel> items, Boolean dark, Boolean hasNavigationAction, Continuation<? super Triple<List<MenuItemViewModel>, Boolean, Boolean>> continuation) {
        // A new instance per call keeps repeated calls from sharing fields; arity 4 counts three
        // values plus the continuation.
        MenuStateCombiner effect = new MenuStateCombiner(4, (Continuation) continuation);
        effect.items = items;
        effect.dark = dark;
        effect.hasNavigationAction = hasNavigationAction;
        return effect.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows only when the result carries a failure; invoke passes Unit.
        ResultKt.throwOnFailure(result);
        return new Triple<>(this.items, this.dark, this.hasNavigationAction);
    }
}
