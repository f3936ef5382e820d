package tordelor.plugin;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import toolbar.ToolbarViewModel;

public final class FullscreenPluginViewModel extends ViewModel {

    /** The toolbar the full-screen view shows over its content, or null for none. */
    public final LiveData<ToolbarViewModel> toolbarViewModel;

    public FullscreenPluginViewModel(LiveData<ToolbarViewModel> toolbarViewModel) {
        this.toolbarViewModel = toolbarViewModel;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FullscreenPluginViewModel)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(toolbarViewModel, ((FullscreenPluginViewModel) other).toolbarViewModel)) {
                return false;
            } else if (!Intrinsics.areEqual((Object) null, null)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Hashes what equals compares: the toolbar, and a menu that is always null.
        return Objects.hashCode(toolbarViewModel) * 31;
    }

    public final String toString() {
        // This class keeps the toolbar, but toString always reports both view models as null.
        return "FullscreenPluginViewModel(toolbarViewModel=null, navigationMenuViewModel=null)";
    }
}
