package tordelor.plugin;

import kotlin.jvm.internal.Intrinsics;

/**
 * This is a plain class, not a ViewModel, with the same fixed equals and toString as
 * FullscreenPluginViewModel2.
 */
public final class FullscreenPluginViewModel {

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FullscreenPluginViewModel)) {
            return false;
        } else {
            ((FullscreenPluginViewModel) other).getClass();
            if (!Intrinsics.areEqual((Object) null, null)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) null, null)) {
                return false;
            }
            return true;
        }
    }

    public final int hashCode() {
        // Every instance equals every other, so all share one hash.
        return 0;
    }

    public final String toString() {
        return "FullscreenPluginViewModel(toolbarViewModel=null, navigationMenuViewModel=null)";
    }
}
