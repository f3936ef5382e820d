package welbemex.tordelor.content.viewbinding

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent

/** Binds a view model to its view binding for as long as [bind]'s scope lives. */
interface ViewModelBinder<VB : ViewBinding, VM : ViewModel> : KoinComponent {
    fun bind(scope: CoroutineScope, binding: VB, viewModel: VM)
}

/** The binder type the Java binders implement in raw form. */
interface ViewBinder : ViewModelBinder<ViewBinding, ViewModel>
