/*
 * Navigation action that the binding adapters draw with the back icon and back content
 * description.
 */
package toolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackNavigation extends ToolbarNavigationAction {
    public BackNavigation(Function0<Unit> onClick) {
        super(onClick);
    }
}
