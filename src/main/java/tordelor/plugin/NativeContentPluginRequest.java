/*
 * A value holder for one KgoUrl naming native plugin content, with equality, hash and text all
 * derived from that URL alone.
 */
package tordelor.plugin;

import kotlin.jvm.internal.Intrinsics;
import url.KgoUrl;

/**
 * Wraps a single KgoUrl as a request for native plugin content.
 */
public final class NativeContentPluginRequest {

    public final KgoUrl url;

    public NativeContentPluginRequest(KgoUrl contentUrl) {
        url = contentUrl;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NativeContentPluginRequest)) {
            return false;
        } else if (!Intrinsics.areEqual(url, ((NativeContentPluginRequest) other).url)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // url must be non-null here, or this throws NullPointerException.
        return url.hashCode();
    }

    public final String toString() {
        return "NativeContentPluginRequest(url=" + url + ")";
    }
}
