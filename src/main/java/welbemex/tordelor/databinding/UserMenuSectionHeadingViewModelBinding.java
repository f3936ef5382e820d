/*
 * Holds the views of an inflated section heading, which are a FrameLayout root, a spacer view and
 * the heading's TextView. The constructor only stores the references it is given, and getRoot
 * hands back the root for the view binding contract.
 */
package welbemex.tordelor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/user_menu_section_heading_view_model.xml; UserMenuSectionHeadingInflater
 * inflates the layout and builds it in this argument order.
 */
public final class UserMenuSectionHeadingViewModelBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View userMenuSectionHeadingSpacer;
    public final TextView userMenuSectionHeadingText;

    /**
     * The spacer comes before the root here. A FrameLayout is also a View, so a call that swaps
     * the first two arguments still compiles.
     */
    public UserMenuSectionHeadingViewModelBinding(View userMenuSectionHeadingSpacer, FrameLayout rootView, TextView userMenuSectionHeadingText) {
        this.rootView = rootView;
        this.userMenuSectionHeadingSpacer = userMenuSectionHeadingSpacer;
        this.userMenuSectionHeadingText = userMenuSectionHeadingText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
