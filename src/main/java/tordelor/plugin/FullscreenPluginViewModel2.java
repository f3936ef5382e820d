package tordelor.plugin;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;

public final class FullscreenPluginViewModel2 extends ViewModel {

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FullscreenPluginViewModel2)) {
            return false;
        } else {
            ((FullscreenPluginViewModel2) other).getClass();
            if (!Intrinsics.areEqual((Object) null, null)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) null, null)) {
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
