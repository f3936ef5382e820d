package tordelor.plugin;

import kotlin.jvm.internal.Intrinsics;

public final class NativeContentResult extends PluginResult {

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NativeContentResult)) {
            return false;
        } else {
            ((NativeContentResult) other).getClass();
            if (!Intrinsics.areEqual((Object) null, null)) {
                return false;
            }
            return true;
        }
    }

    public final int hashCode() {
        throw null;
    }

    public final String toString() {
        return "NativeContentResult(nativeContentRequest=null)";
    }
}
