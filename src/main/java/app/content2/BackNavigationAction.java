package app.content2;

import core.UnitValue;
import functions.Fn0;
import runtime.LambdaBase;
import stack.ContentStack;

/**
 * Callback that pops one page from the captured stack each time it runs.
 */
public final class BackNavigationAction extends LambdaBase implements Fn0 {
    public final ContentStack stack;

    public BackNavigationAction(ContentStack stack) {
        super(0);
        this.stack = stack;
    }

    @Override
    public final Object invoke() {
        stack.navigateBack();
        return UnitValue.INSTANCE;
    }
}
