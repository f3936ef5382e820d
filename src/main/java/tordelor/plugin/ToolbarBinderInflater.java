/*
 * A function object wrapping ToolbarViewModel2Binding.inflate, so code that takes a three-argument
 * inflater can build toolbar bindings. FullscreenBindCoroutine uses the shared INSTANCE.
 */
package tordelor.plugin;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import welbemex.tordelor.databinding.ToolbarViewModel2Binding;

public final class ToolbarBinderInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * Arity 3 together with the owner, name and JVM signature describe the referenced inflate
     * method, which function references use for reflection and equality.
     */
    public static final ToolbarBinderInflater INSTANCE = new ToolbarBinderInflater(3, ToolbarViewModel2Binding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lmodolabs/tordelor/databinding/ToolbarViewModel2Binding;", 0);

    public ToolbarBinderInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        // Unboxing throws NullPointerException if p2 is null, so callers must pass a Boolean.
        boolean attachToParent = ((Boolean) p2).booleanValue();
        // Only the inflater is checked; parent may be null, and attachToParent goes straight to
        // inflate.
        Intrinsics.checkNotNullParameter(inflater, "p0");
        return ToolbarViewModel2Binding.inflate(inflater, parent, attachToParent);
    }
}
