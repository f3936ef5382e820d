/*
 * A plugin result carrying native content to display; PluginResultHandlerInit hands its
 * nativeContentRequest to the navigate callback. Two results are equal exactly when their requests
 * are equal, and Intrinsics.areEqual makes two null requests count as equal.
 */
package tordelor.plugin;

import app.content.NativeContentRequest;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class NativeContentResult extends PluginResult {

    /** The native content the plugin gives, pushed onto the active tab's content stack. */
    public final NativeContentRequest nativeContentRequest;

    /**
     * The request is stored as given; a null request is accepted and hashes to 0.
     */
    public NativeContentResult(NativeContentRequest nativeContentRequest) {
        this.nativeContentRequest = nativeContentRequest;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NativeContentResult)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(nativeContentRequest, ((NativeContentResult) other).nativeContentRequest)) {
                return false;
            }
            return true;
        }
    }

    public final int hashCode() {
        // Hashes what equals compares.
        return Objects.hashCode(nativeContentRequest);
    }

    public final String toString() {
        return "NativeContentResult(nativeContentRequest=null)";
    }
}
