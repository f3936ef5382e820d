/*
 * Shows a message as a long-duration toast through the application's context.
 */
package util

import android.widget.Toast
import welbemex.tordelor.application.TordelorApplication

/** Shows short messages as toasts. */
object ToastHelper {
    @JvmStatic
    fun show(message: String) = Toast.makeText(TordelorApplication.appContext, message, Toast.LENGTH_LONG).show()
}
