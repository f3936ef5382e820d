/*
 * A no-argument function that resets the owner's state repository on each call and returns Unit.
 */
package app.dependencies;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetStateAction extends Lambda implements Function0 {
    public final EntryPointDependenciesImpl owner;

    public ResetStateAction(EntryPointDependenciesImpl owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        this.owner.getStateRepository().reset();
        return Unit.INSTANCE;
    }
}
