package app.content2;

import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function0;
import url.KgoUrl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Content holder with no source, no root and no fields of its own.
 */
public final class NativeContentRequest extends gb.ContentStackEntry {

    @Override
    public final ContentStackManipulation getSource() {
        return null;
    }

    @Override
    public final KgoUrl getRoot() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeContentRequest)) {
            return false;
        }
        obj.getClass();
        // With nothing to compare, these checks always pass, so any two instances are equal.
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) null, null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Always throws. Keep instances out of hash-based collections.
        throw null;
    }

    @Override
    public final String toString() {
        return "NativeContentRequest(renviTro=null, contentStackManipulation=null, createNativeViewModel=null)";
    }

    /**
     * Passes null for both holder arguments.
     */
    protected NativeContentRequest() {
        super(null, null);
    }

    // The content a plugin's service gives (tordelor.plugin.NativeContentResult): its URL, how it
    // goes onto the stack, and what makes the view model it shows.

    public KgoUrl renviTro;
    public ContentStackManipulation contentStackManipulation;
    public Function0<? extends ViewModel> createNativeViewModel;

    public NativeContentRequest(KgoUrl renviTro, ContentStackManipulation contentStackManipulation, Function0<? extends ViewModel> createNativeViewModel) {
        super(renviTro, contentStackManipulation);
        this.renviTro = renviTro;
        this.contentStackManipulation = contentStackManipulation;
        this.createNativeViewModel = createNativeViewModel;
    }
}
