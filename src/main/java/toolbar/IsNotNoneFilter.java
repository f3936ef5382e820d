/*
 * Predicate that ToolbarViewModel maps over the merged navigation action to build
 * hasNavigationAction: it is true for any real action and false for NoNavigation.NONE.
 */
package toolbar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsNotNoneFilter extends Lambda<Boolean> implements Function1<ToolbarNavigationAction, Boolean> {
    public static final IsNotNoneFilter INSTANCE = new IsNotNoneFilter(1);

    public IsNotNoneFilter(int arity) {
        super(arity);
    }

    @Override
    public final Boolean invoke(ToolbarNavigationAction action) {
        // A null action is swapped for NONE before the comparison, so null also gives false.
        return !Intrinsics.areEqual(action == null ? NoNavigation.NONE : action, NoNavigation.NONE);
    }
}
