package app.content;

import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function0;
import url.KgoUrl;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

/**
 * Content holder with no source, no root and no fields of its own.
 */
public final class NativeContentRequest extends stack.ContentStackEntry {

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
        NativeContentRequest other = (NativeContentRequest) obj;
        // Two requests are equal when their URL, stack manipulation and view model maker are.
        if (!Intrinsics.areEqual(renviTro, other.renviTro)) {
            return false;
        }
        if (!Intrinsics.areEqual(contentStackManipulation, other.contentStackManipulation)) {
            return false;
        }
        if (!Intrinsics.areEqual(createNativeViewModel, other.createNativeViewModel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the fields that equals compares.
        return (Objects.hashCode(renviTro) * 31 + Objects.hashCode(contentStackManipulation)) * 31 + Objects.hashCode(createNativeViewModel);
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
