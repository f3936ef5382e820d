/*
 * Shared NONE action meaning no navigation; its click handler does nothing.
 */
package toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoNavigation extends ToolbarNavigationAction {
    public static final NoNavigation NONE = new NoNavigation(NoOpAction.INSTANCE);

    public NoNavigation(Function0<Unit> onClick) {
        super(onClick);
    }
}
