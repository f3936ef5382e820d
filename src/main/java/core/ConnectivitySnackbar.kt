package core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.content.NavigationState
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import kotlinx.coroutines.CoroutineScope
import welbemex.tordelor.content.viewbinding.BinderFactory
import welbemex.tordelor.content.viewbinding.ViewModelBinder
import welbemex.tordelor.databinding.ConnectivitySnackbarBinding

/** The snackbar the screen shows while the device is offline; its content is the offline banner. */
class ConnectivitySnackbar(
    context: Context,
    parent: ViewGroup,
    content: View,
    callback: ContentViewCallback
) : BaseTransientBottomBar<ConnectivitySnackbar>(context, parent, content, callback) {

    /** Fades the content in and out with the snackbar. */
    class ContentCallback(private val content: View) : ContentViewCallback {
        override fun animateContentIn(delay: Int, duration: Int) {
            content.alpha = 0f
            content.animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(delay.toLong())
        }

        override fun animateContentOut(delay: Int, duration: Int) {
            content.alpha = 1f
            content.animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(delay.toLong())
        }
    }

    /** Binds the connectivity state's offline banner into the snackbar, with the banner's registered binder. */
    class Binder : ViewModelBinder<ConnectivitySnackbarBinding, NavigationState> {
        @Suppress("UNCHECKED_CAST")
        override fun bind(scope: CoroutineScope, binding: ConnectivitySnackbarBinding, viewModel: NavigationState) {
            val banner = viewModel.offlineContent
            val binder = getKoin().get<BinderFactory>().factories.getValue(banner.javaClass).invoke()
            (binder as ViewModelBinder<ViewBinding, ViewModel>).bind(scope, binding.message, banner)
        }
    }
}
