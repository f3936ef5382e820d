package snackbar;

import com.google.android.material.snackbar.Snackbar;

/**
 * Wraps an unmanaged snackbar so that the calling class has a natural way to dismiss it.
 */
public final class SnackbarDismissible implements Dismissible {

    /**
     * Not registered in any set of active configs, so dismissing affects only this snackbar.
     */
    public final Snackbar snackbar;

    public SnackbarDismissible(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void dismiss() {
        // Passes the manual dismiss event code.
        snackbar.dismiss();
    }

}
