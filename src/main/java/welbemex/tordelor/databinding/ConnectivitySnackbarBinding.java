/*
 * Binding for the connectivity snackbar's content. Its single inflate method inflates the layout
 * with no parent, then binds the included offline banner as a nested ConnectivityMessageBinding.
 */
package welbemex.tordelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import welbemex.tordelor.R;

/**
 * View binding of layout/connectivity_snackbar.xml, the connectivity snackbar's content, which
 * includes the offline banner as {@link #message}.
 */
public final class ConnectivitySnackbarBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ConnectivityMessageBinding message;

    private ConnectivitySnackbarBinding(FrameLayout rootView, ConnectivityMessageBinding message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ConnectivitySnackbarBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from XML are not applied. The caller
        // places the view and gives it layout params.
        View root = inflater.inflate(R.layout.connectivity_snackbar, null, false);
        // The included view with id message becomes the banner root, and
        // ConnectivityMessageBinding.bind casts it to LinearLayout.
        return new ConnectivitySnackbarBinding((FrameLayout) root, ConnectivityMessageBinding.bind(root.findViewById(R.id.message)));
    }
}
