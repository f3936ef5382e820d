package app.dependencies;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import java.util.Iterator;
import java.util.List;

import model.TabItem;
import tabs.TabsViewModel;

/** Converts a tabUri into the corresponding tabIndex. Returns null if none can be found. */
public final class TabIndexLookup extends Lambda implements Function1 {
    public final EntryPointDependenciesImpl owner;

    public TabIndexLookup(EntryPointDependenciesImpl owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object it) {
        String tabUri = (String) it;
        Intrinsics.checkNotNullParameter(tabUri, "it");
        TabsViewModel tabsViewModel = owner.tabsViewModel.getValue();
        List<TabItem> list = tabsViewModel.tabs.getValue();
        // A null tab list falls back to CollectionsKt.emptyList() instead of failing on iteration.
        Iterator iterator = (list == null ? CollectionsKt.emptyList() : list).iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (Intrinsics.areEqual(((TabItem) iterator.next()).uri, tabUri)) {
                break;
            }
            index++;
        }
        // Index of the first tab whose uri equals tabUri, e.g. a match on the third tab gives 2;
        // no match gives -1, returned as null.
        return index < 0 ? null : index;
    }
}
