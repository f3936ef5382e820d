package app.dependencies;

import toolbar.ToolbarViewModel;

public final class ViewModelStateProvider extends r9.l_2 implements q9.a_2 {
    public final EntryPointDependenciesImpl owner;

    public ViewModelStateProvider(EntryPointDependenciesImpl owner) {
        super(0);
        this.owner = owner;
    }
    
    @Override
    public final Object a() {
        // Fetches the toolbar view model from the registry on every call instead of holding it.
        return (ToolbarViewModel) owner.getViewModelStore().toolbarViewModel.getValue();
    }
}
