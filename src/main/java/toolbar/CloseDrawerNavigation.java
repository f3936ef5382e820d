/*
 * Navigation action that the binding adapters draw with the back icon and the close-drawer content
 * description.
 */
package toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseDrawerNavigation extends ToolbarNavigationAction {
    public CloseDrawerNavigation(Function0<Unit> onClick) {
        super(onClick);
    }
}
