/*
 * Carries the views of one inflated user-menu link row, so code can set its icon, title and
 * subtitle without looking them up by id. The constructor only stores the references it is given,
 * and getRoot returns the row's LinearLayout.
 */
package welbemex.tordelor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/user_menu_section_link_view_model.xml; UserMenuSectionLinkInflater inflates
 * the layout and builds it in this argument order.
 */
public final class UserMenuSectionLinkViewModelBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout navMenuTextContainer;
    public final TextView navmenuItemSubtitle;
    public final TextView navmenuItemTitle;
    public final LinearLayout userMenuSectionLinkContainer;
    public final View userMenuSectionLinkHeadingSpace;
    public final ImageView userMenuSectionLinkIcon;

    /**
     * After the root, the parameters follow the fields' alphabetical order. The two LinearLayout
     * containers share a type, as do the title and subtitle, so a swapped pair compiles and binds
     * the wrong views.
     */
    public UserMenuSectionLinkViewModelBinding(LinearLayout rootView, LinearLayout navMenuTextContainer, TextView navmenuItemSubtitle,
            TextView navmenuItemTitle, LinearLayout userMenuSectionLinkContainer, View userMenuSectionLinkHeadingSpace,
            ImageView userMenuSectionLinkIcon) {
        this.rootView = rootView;
        this.navMenuTextContainer = navMenuTextContainer;
        this.navmenuItemSubtitle = navmenuItemSubtitle;
        this.navmenuItemTitle = navmenuItemTitle;
        this.userMenuSectionLinkContainer = userMenuSectionLinkContainer;
        this.userMenuSectionLinkHeadingSpace = userMenuSectionLinkHeadingSpace;
        this.userMenuSectionLinkIcon = userMenuSectionLinkIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
