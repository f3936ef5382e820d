package app.dependencies;

import entries.ApiEntry;

/** Looks up the entry registered for the given key and returns its tag, or null if there is none. */
public final class UrlToEntryLookup extends r9.l_2 implements q9.l_2 {
    public static final UrlToEntryLookup INSTANCE = new UrlToEntryLookup(1);

    public UrlToEntryLookup(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object url) {
        String it = (String) url;
        r9.k_2.e(it, "it");
        // Exact-key lookup in ApiEntry.byKey; the key is not normalised, so any textual difference
        // misses.
        ApiEntry entry = ApiEntry.byKey.get(it);
        return entry != null ? entry.tag : null;
    }
}
