package tordelor.plugin;

import androidx.lifecycle.ViewModel;

public final class FullscreenPluginViewModel2 extends ViewModel {

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FullscreenPluginViewModel2)) {
            return false;
        } else {
            ((FullscreenPluginViewModel2) other).getClass();
            if (!r9.k_2.a(null, null)) {
                return false;
            } else if (!r9.k_2.a(null, null)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        throw null;
    }

    public final String toString() {
        // The class declares no fields, so toString always reports both view models as null.
        return "FullscreenPluginViewModel2(toolbarViewModel=null, navigationMenuViewModel=null)";
    }
}
