/*
 * A plugin result that asks to open a URL, by normal navigation or modally, as
 * PluginResultHandlerInit decides from isShowModally. Equality and hashing cover both the URL and
 * the flag.
 */
package tordelor.plugin;

import kotlin.jvm.internal.Intrinsics;
import url.KgoUrl;
import tordelor.url.ResolvedRenviTro;

public final class RenviTroResult extends PluginResult {

    public final boolean isShowModally;
    public final KgoUrl resultUrl;

    /**
     * Stores the resolved URL as the KgoUrl result, and this constructor always sets isShowModally
     * to false.
     */
    public RenviTroResult(ResolvedRenviTro urlResult) {
        resultUrl = urlResult;
        isShowModally = false;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RenviTroResult)) {
            return false;
        } else {
            RenviTroResult renviTroResult = (RenviTroResult) other;
            if (!Intrinsics.areEqual(resultUrl, renviTroResult.resultUrl)) {
                return false;
            } else if (isShowModally != renviTroResult.isShowModally) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Standard 31-multiplier hash of resultUrl and the flag; resultUrl must be non-null or
        // this throws.
        return Boolean.hashCode(isShowModally) + (resultUrl.hashCode() * 31);
    }

    public final String toString() {
        return "RenviTroResult(resultUrl=" + resultUrl + ", isShowModally=" + isShowModally + ")";
    }
}
