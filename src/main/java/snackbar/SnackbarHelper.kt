package snackbar

import android.app.Activity
import com.google.android.material.snackbar.Snackbar

/** Shows snackbars over the activity in front. */
class SnackbarHelper(private val currentActivity: () -> Activity?) {
    /** What a snackbar says; one with a progress bar stays until dismissed. */
    data class SnackbarConfig(val message: String, val showProgressBar: Boolean = false)

    fun show(config: SnackbarConfig): Dismissible {
        val view = currentActivity()?.findViewById<android.view.View>(android.R.id.content) ?: return Dismissible {}
        val duration = if (config.showProgressBar) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
        return SnackbarDismissible(Snackbar.make(view, config.message, duration).apply { show() })
    }
}
