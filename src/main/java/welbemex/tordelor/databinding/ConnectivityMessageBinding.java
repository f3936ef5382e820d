/*
 * Binding for the offline banner, a busy indicator and a label in a LinearLayout. It wraps an
 * already inflated view instead of inflating one, which lets ConnectivitySnackbarBinding bind the
 * banner included in its layout.
 */
package welbemex.tordelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import welbemex.tordelor.R;

/** View binding of layout/connectivity_message.xml (the offline banner), written as view binding would generate it. */
public final class ConnectivityMessageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ProgressBar busyBox;
    public final TextView offlineLabelView;

    private ConnectivityMessageBinding(LinearLayout rootView, ProgressBar busyBox, TextView offlineLabelView) {
        this.rootView = rootView;
        this.busyBox = busyBox;
        this.offlineLabelView = offlineLabelView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The rootView passed in must be the banner's LinearLayout root, or the cast throws. Both
     * children are found beneath it by id.
     */
    public static ConnectivityMessageBinding bind(View rootView) {
        return new ConnectivityMessageBinding((LinearLayout) rootView, rootView.findViewById(R.id.busy_box),
                rootView.findViewById(R.id.offline_label_view));
    }
}
