package entries

import java.util.concurrent.ConcurrentHashMap

/** An entry registered under a key (EntryTagLookup looks a key up exactly), with its [tag]. */
class ApiEntry(@JvmField val tag: String?) {
    companion object {
        /** The registered entries by key. */
        @JvmField
        val byKey: MutableMap<String, ApiEntry> = ConcurrentHashMap()
    }
}
