/*
 * Inflates the link row layout and wraps it in its view binding. It has the call shape of a
 * binding's inflate method, so UserMenuPresenter can keep the shared instance in its inflater map.
 * It inflates without attaching and adds the root to the parent only when asked. It then finds the
 * six child views the binding needs and builds the binding from them and the root, which must be a
 * LinearLayout.
 */
package usermenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import welbemex.tordelor.R;
import welbemex.tordelor.databinding.UserMenuSectionLinkViewModelBinding;

public final class UserMenuSectionLinkInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The arguments only describe the referenced inflate method; invoke does the inflating itself.
     */
    public static final UserMenuSectionLinkInflater INSTANCE = new UserMenuSectionLinkInflater(3, UserMenuSectionLinkViewModelBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lmodolabs/tordelor/databinding/UserMenuSectionLinkViewModelBinding;", 0);

    public UserMenuSectionLinkInflater(int arity, Class cls, String name, String signature, int flags) {
        super(arity, cls, name, signature, flags);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attach) {
        LayoutInflater layoutInflater = (LayoutInflater) inflater;
        ViewGroup viewGroup = (ViewGroup) parent;
        boolean attachToParent = ((Boolean) attach).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // The parent is passed so the root gets layout params from it; attach is false so the root
        // is added at most once, by the code below.
        View root = layoutInflater.inflate(R.layout.user_menu_section_link_view_model, viewGroup, false);
        // When attachToParent is true and a lookup below then throws, the root has already been
        // added to the parent.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // The views are looked up in a fixed order, and id tracks the current one. A layout missing
        // several of them reports only the first missing one.
        int id = R.id.navMenuTextContainer;
        LinearLayout textContainer = ViewBindings.findChildViewById(root, id);
        if (textContainer != null) {
            id = R.id.navmenuItemSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(root, id);
            if (subtitleView != null) {
                id = R.id.navmenuItemTitle;
                TextView titleView = ViewBindings.findChildViewById(root, id);
                if (titleView != null) {
                    id = R.id.user_menu_section_link_container;
                    LinearLayout linkContainer = ViewBindings.findChildViewById(root, id);
                    if (linkContainer != null) {
                        id = R.id.user_menu_section_link_heading_space;
                        View headingSpace = ViewBindings.findChildViewById(root, id);
                        if (headingSpace != null) {
                            id = R.id.user_menu_section_link_icon;
                            ImageView icon = ViewBindings.findChildViewById(root, id);
                            if (icon != null) {
                                // The lookups are cast to their declared types, so a view of the
                                // wrong type fails with ClassCastException at its lookup, not with
                                // the missing-view error.
                                return new UserMenuSectionLinkViewModelBinding((LinearLayout) root, textContainer, subtitleView, titleView, linkContainer, headingSpace, icon);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
