/*
 * Wraps the inflated toolbar layout so callers reach its Toolbar and container views by field.
 * inflate builds the layout and hands its root to bind, which looks the toolbar up by id. The
 * class also implements ToolbarViewModel2Binding, whose inflate returns this same type.
 */
package welbemex.tordelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import welbemex.tordelor.R;
import welbemex.tordelor.views.Toolbar;

/** View binding of layout/toolbar.xml, written as view binding would generate it. */
public final class ToolbarBinding implements ViewBinding, ToolbarViewModel2Binding {
    private final FrameLayout rootView;
    public final Toolbar toolbar;
    public final FrameLayout toolbarContainer;

    private ToolbarBinding(FrameLayout rootView, Toolbar toolbar, FrameLayout toolbarContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than parent, so
        // bind can cast it; attaching happens separately below, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarBinding bind(View rootView) {
        // The root is the container itself: rootView and toolbarContainer hold the same
        // FrameLayout, and a root of any other type throws ClassCastException.
        FrameLayout container = (FrameLayout) rootView;
        return new ToolbarBinding(container, rootView.findViewById(R.id.toolbar), container);
    }
}
