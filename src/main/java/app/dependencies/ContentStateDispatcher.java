package app.dependencies;

import app.content2.StackEntry;

public final class ContentStateDispatcher extends r9.j_2 implements q9.p_2 {
    public ContentStateDispatcher(
            int i,
            Object entryPointDependenciesImpl,
            Class contentStateDispatcherClass,
            String i3,
            String fillCacheClass,
            int applyContentStateClass) {
        super(i, entryPointDependenciesImpl, contentStateDispatcherClass, i3, fillCacheClass, applyContentStateClass);
    }

    @Override
    public final Object invoke(Object tabIndex, Object resultHolder) {
        int i = ((Number) tabIndex).intValue();
        StackEntry entry = (StackEntry) resultHolder;
        r9.k_2.e(entry, "p1");
        EntryPointDependenciesImpl owner = (EntryPointDependenciesImpl) this.g;
        // Passes a SwitchTabJob carrying the tab index and entry to androidx.biometric.u_2.u with
        // the owner's coroutineScope; that call's return value is ignored.
        androidx.biometric.u_2.u(owner.coroutineScope, null, null,
                new SwitchTabJob(owner, i, entry, null), 3);
        return g9.n_2.a;
    }

}
