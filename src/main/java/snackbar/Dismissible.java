package snackbar;

/**
 * An object that can be dismissed, closing its respective snackbar.
 */
public interface Dismissible {
    /**
     * Implementations decide what state, if any, is updated along with the dismissal.
     */
    void dismiss();
}
