/*
 * Binding for the close-user-menu layout, with a Button under a FrameLayout root. Callers get an
 * instance only through inflate, which builds the layout and looks up the button by id.
 */
package welbemex.tordelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import welbemex.tordelor.R;

/** View binding of layout/close_user_menu_view_model.xml, written as view binding would generate it. */
public final class CloseUserMenuViewModelBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button closeUserMenuButton;

    private CloseUserMenuViewModelBinding(FrameLayout rootView, Button closeUserMenuButton) {
        this.rootView = rootView;
        this.closeUserMenuButton = closeUserMenuButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static CloseUserMenuViewModelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // the cast below needs. The parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.close_user_menu_view_model, parent, false);
        if (attachToParent) {
            // Added by hand when asked, so parent must be non-null in that case.
            parent.addView(root);
        }
        return new CloseUserMenuViewModelBinding((FrameLayout) root, root.findViewById(R.id.close_user_menu_button));
    }
}
