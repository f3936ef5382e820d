package welbemex.tordelor.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * The toolbar's view binding ({@link ToolbarBinding}, layout/toolbar.xml) under the name the
 * full-screen plugin view inflates it by.
 */
public interface ToolbarViewModel2Binding extends ViewBinding {
    static ToolbarViewModel2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ToolbarBinding.inflate(inflater, parent, attachToParent);
    }
}
