/*
 * Base for toolbar navigation actions. Each action carries the click handler that
 * NavigationClickEffect runs when the icon is clicked.
 */
package toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ToolbarNavigationAction {
    public final Function0<Unit> onClick;

    public ToolbarNavigationAction(Function0 onClick) {
        this.onClick = onClick;
    }
}
