/*
 * Supplies the activity that the owner's lifecycle monitor reports as current, read fresh on every
 * call rather than captured when the function is built.
 */
package app.renvitro;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CurrentActivityFunction extends Lambda implements Function0 {
    public final RenviTroContentRequestHandlerDefaultFactory owner;

    public CurrentActivityFunction(RenviTroContentRequestHandlerDefaultFactory owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return owner.activityLifecycleMonitor.getCurrentActivity();
    }
}
