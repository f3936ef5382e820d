package downloads

import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import welbemex.tordelor.content.viewbinding.BinderFactory
import welbemex.tordelor.content.viewbinding.ViewModelBinder
import welbemex.tordelor.databinding.ActivityModuleBinding
import welbemex.tordelor.databinding.BrowserControlBinding

/** Shows the main screen's [DownloadViewModel.screen] in `activity_module`, through the screen's registered binder. */
class DownloadViewModelBinder : ViewModelBinder<ActivityModuleBinding, DownloadViewModel> {
    @Suppress("UNCHECKED_CAST")
    override fun bind(scope: CoroutineScope, binding: ActivityModuleBinding, viewModel: DownloadViewModel) {
        val container = binding.moduleContent
        val screen = BrowserControlBinding.inflate(LayoutInflater.from(container.context), container, true)
        val binder = getKoin().get<BinderFactory>().factories.getValue(viewModel.screen.javaClass).invoke()
        (binder as ViewModelBinder<ViewBinding, ViewModel>).bind(scope, screen, viewModel.screen)
    }
}
