/*
 * Pairs the merged navigation action with its show-icon flag on each combine emission. invoke
 * builds a new instance that holds both values and calls invokeSuspend directly. Nothing suspends,
 * and the Pair comes back as the call's result.
 */
package toolbar;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * The combine transform of the merged navigation action and its show-icon flag, as the pair that
 * NavigationBindEffect applies.
 */
@DebugMetadata(c = "welbemex.tordelor.toolbar.ToolbarViewModelBinder$bind$7", f = "ToolbarViewModelBinder.kt", l = {}, m = "invokeSuspend")
public final class NavigationActionCombiner extends SuspendLambda implements Function3<ToolbarNavigationAction, Boolean, Continuation<? super Pair<? extends ToolbarNavigationAction, Boolean>>, Object> {
    // Stored as received; a null action or flag is kept in the pair unchanged.
    public ToolbarNavigationAction action;
    public Boolean showIcon;

    public NavigationActionCombiner(int arity, Continuation<? super NavigationActionCombiner> continuation) {
        super(arity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(ToolbarNavigationAction action, Boolean showIcon, Continuation<? super Pair<? extends ToolbarNavigationAction, Boolean>> continuation) {
        // A fresh instance per emission keeps one call's action and flag from carrying into the
        // next.
        NavigationActionCombiner combiner = new NavigationActionCombiner(3, (Continuation) continuation);
        combiner.action = action;
        combiner.showIcon = showIcon;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return new Pair<>(this.action, this.showIcon);
    }
}
