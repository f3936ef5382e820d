/*
 * Inflates the section heading row layout and wraps it in its view binding. It has the same call
 * shape as a binding class's inflate method, so UserMenuPresenter can store it in its inflater
 * map. The layout is inflated without attaching and added to the parent only when asked. The root
 * must be a FrameLayout holding the spacer and the text view.
 */
package usermenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import welbemex.tordelor.R;
import welbemex.tordelor.databinding.UserMenuSectionHeadingViewModelBinding;

public final class UserMenuSectionHeadingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The single shared instance placed in the presenter's map; the constructor arguments only
     * describe the referenced inflate method.
     */
    public static final UserMenuSectionHeadingInflater INSTANCE = new UserMenuSectionHeadingInflater(3, UserMenuSectionHeadingViewModelBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lmodolabs/tordelor/databinding/UserMenuSectionHeadingViewModelBinding;", 0);

    public UserMenuSectionHeadingInflater(int arity, Class cls, String name, String signature, int flags) {
        super(arity, cls, name, signature, flags);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attach) {
        LayoutInflater layoutInflater = (LayoutInflater) inflater;
        ViewGroup viewGroup = (ViewGroup) parent;
        boolean attachToParent = ((Boolean) attach).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Passing the parent with attach false gives the root the parent's layout params without
        // adding it, so the add below happens at most once.
        View root = layoutInflater.inflate(R.layout.user_menu_section_heading_view_model, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // id always holds the one being looked up, so the exception below names the first missing
        // view.
        int id = R.id.user_menu_section_heading_spacer;
        View spacer = ViewBindings.findChildViewById(root, id);
        if (spacer != null) {
            id = R.id.user_menu_section_heading_text;
            TextView textView = ViewBindings.findChildViewById(root, id);
            if (textView != null) {
                return new UserMenuSectionHeadingViewModelBinding(spacer, (FrameLayout) root, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
