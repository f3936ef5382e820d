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
     * A shared, stateless reference to the binding's inflate(LayoutInflater, ViewGroup, boolean),
     * passed to code that creates link rows.
     */
    public static final UserMenuSectionLinkInflater INSTANCE = new UserMenuSectionLinkInflater(3, UserMenuSectionLinkViewModelBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lmodolabs/tordelor/databinding/UserMenuSectionLinkViewModelBinding;", 0);

    public UserMenuSectionLinkInflater(int arity, Class cls, String name, String signature, int flags) {
        super(arity, cls, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflated with attachToRoot false so the parent still supplies the layout params.
        // Attaching is left to the boolean argument, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.user_menu_section_link_view_model, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // The views are looked up in a fixed order, and i tracks the current id. A layout missing
        // several of them reports only the first missing one.
        int i = R.id.navMenuTextContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
        if (linearLayout != null) {
            i = R.id.navmenuItemSubtitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
            if (textView != null) {
                i = R.id.navmenuItemTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                if (textView2 != null) {
                    i = R.id.user_menu_section_link_container;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                    if (linearLayout2 != null) {
                        i = R.id.user_menu_section_link_heading_space;
                        View headingSpace = ViewBindings.findChildViewById(inflate, i);
                        if (headingSpace != null) {
                            i = R.id.user_menu_section_link_icon;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                            if (imageView != null) {
                                // The root must be a LinearLayout. The text container and link
                                // container must also be LinearLayouts, or the casts fail with
                                // ClassCastException rather than the missing-view error.
                                return new UserMenuSectionLinkViewModelBinding((LinearLayout) inflate, linearLayout, textView, textView2, linearLayout2, headingSpace, imageView);
                            }
                        }
                    }
                }
            }
        }
        // The failure is reported by resource name rather than numeric id, so the message points
        // at the layout entry to restore.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
