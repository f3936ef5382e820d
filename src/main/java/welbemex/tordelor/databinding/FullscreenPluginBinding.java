/*
 * Binding for the full-screen plugin layout, a LinearLayout with a toolbar container frame.
 * Inflate builds the view and hands it to bind, so a freshly inflated layout and a view inflated
 * elsewhere go through the same lookup.
 */
package welbemex.tordelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import welbemex.tordelor.R;

/** View binding of layout/fullscreen_plugin.xml, written as view binding would generate it. */
public final class FullscreenPluginBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout toolbarContainer;

    private FullscreenPluginBinding(LinearLayout rootView, FrameLayout toolbarContainer) {
        this.rootView = rootView;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FullscreenPluginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is not attached during inflation, so inflate returns the layout's own root
        // rather than the parent. The parent still supplies its layout params.
        View root = inflater.inflate(R.layout.fullscreen_plugin, parent, false);
        if (attachToParent) {
            // Added by hand when asked; parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The rootView passed in must be a LinearLayout, or the cast throws. The toolbar container is
     * found beneath it by id.
     */
    public static FullscreenPluginBinding bind(View rootView) {
        return new FullscreenPluginBinding((LinearLayout) rootView, rootView.findViewById(R.id.toolbar_container));
    }
}
