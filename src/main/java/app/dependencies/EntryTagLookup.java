package app.dependencies;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import entries.ApiEntry;

/** Looks up the entry registered for the given key and returns its tag, or null if there is none. */
public final class EntryTagLookup extends Lambda implements Function1 {
    public static final EntryTagLookup INSTANCE = new EntryTagLookup(1);

    public EntryTagLookup(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object key) {
        String it = (String) key;
        Intrinsics.checkNotNullParameter(it, "it");
        // Exact-key lookup in ApiEntry.byKey; the key is not normalised, so any textual difference
        // misses.
        ApiEntry entry = ApiEntry.byKey.get(it);
        return entry != null ? entry.tag : null;
    }
}
