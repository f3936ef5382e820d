/*
 * Returns the toolbar view model from the owner's view model registry, reading it again on every
 * call.
 */
package app.dependencies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToolbarViewModelProvider extends Lambda implements Function0 {
    public final EntryPointDependenciesImpl owner;

    public ToolbarViewModelProvider(EntryPointDependenciesImpl owner) {
        super(0);
        this.owner = owner;
    }
    
    @Override
    public final Object invoke() {
        return owner.getViewModelStore().toolbarViewModel.getValue();
    }
}
