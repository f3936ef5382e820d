/*
 * A no-argument callback that asks the held content stack to navigate back each time it is
 * invoked, then returns Unit.
 */
package app.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import stack.ContentStack;

public final class BackNavigationAction extends Lambda implements Function0 {
    public final ContentStack stack;

    public BackNavigationAction(ContentStack stack) {
        super(0);
        this.stack = stack;
    }

    @Override
    public final Object invoke() {
        stack.navigateBack();
        return Unit.INSTANCE;
    }
}
