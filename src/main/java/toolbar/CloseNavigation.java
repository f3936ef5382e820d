/*
 * Navigation action that the binding adapters draw with the close icon and close content
 * description.
 */
package toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseNavigation extends ToolbarNavigationAction {
    public CloseNavigation(Function0<Unit> onClick) {
        super(onClick);
    }
}
