package snackbar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shows snackbars over the activity in front. One with a progress bar stays until it is dismissed;
 * it is a reusable snackbar, its config among [activeReusableConfigs] while it shows.
 */
class SnackbarHelper(private val currentActivity: () -> Activity?) {
    private val activeReusableConfigs = MutableStateFlow<Set<SnackbarConfig.Entry>>(emptySet())

    fun show(config: SnackbarConfig): Dismissible {
        val view = currentActivity()?.findViewById<View>(android.R.id.content) ?: return Dismissible {}
        if (!config.showProgressBar) {
            return SnackbarDismissible(Snackbar.make(view, config.message, Snackbar.LENGTH_LONG).apply { show() })
        }
        val snackbar = Snackbar.make(view, config.message, Snackbar.LENGTH_INDEFINITE)
        val text = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        (text.parent as ViewGroup).addView(ProgressBar(view.context), 0)
        return ReusableSnackbarDismissible(snackbar, SnackbarConfig.Entry(config.message), activeReusableConfigs)
            .apply { registerConfig() }
    }
}
