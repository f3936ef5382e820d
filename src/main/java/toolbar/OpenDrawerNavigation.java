/*
 * Navigation action drawn with the menu icon; a screen's own action overrides it.
 */
package toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenDrawerNavigation extends ToolbarNavigationAction {
    public OpenDrawerNavigation(Function0<Unit> onClick) {
        super(onClick);
    }
}
