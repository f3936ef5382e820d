/*
 * Binds the main screen layout: the screen view model is inflated into the content container once,
 * while the toolbar container is rebuilt for each toolbar the screen publishes. Each part's binder
 * is picked from the registry's factories by the view model's runtime class.
 */
package app.contentbinding

import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import welbemex.tordelor.content.viewbinding.BinderFactory
import welbemex.tordelor.content.viewbinding.ViewModelBinder
import welbemex.tordelor.databinding.ActivityModuleBinding
import welbemex.tordelor.databinding.ScreenViewModelBinding
import welbemex.tordelor.databinding.ToolbarBinding

/**
 * Shows the main screen's [ModuleViewModel.screen] in `activity_module`: the screen's toolbar
 * above it, each through its registered binder.
 */
@Suppress("UNCHECKED_CAST")
class ModuleViewModelBinder : ViewModelBinder<ActivityModuleBinding, ModuleViewModel> {
    /**
     * Resolved from Koin on first access, not when the binder is constructed.
     */
    private val binders by lazy { getKoin().get<BinderFactory>().factories }

    /**
     * getValue throws NoSuchElementException when no factory is keyed by that exact class.
     */
    private fun bindPart(scope: CoroutineScope, binding: ViewBinding, viewModel: ViewModel) =
        (binders.getValue(viewModel.javaClass).invoke() as ViewModelBinder<ViewBinding, ViewModel>).bind(scope, binding, viewModel)

    override fun bind(scope: CoroutineScope, binding: ActivityModuleBinding, viewModel: ModuleViewModel) {
        val inflater = LayoutInflater.from(binding.root.context)
        bindPart(scope, ScreenViewModelBinding.inflate(inflater, binding.moduleContent, true), viewModel.screen)
        scope.launch {
            viewModel.screen.toolbarFlow.collectLatest { toolbar ->
                binding.moduleToolbar.removeAllViews()
                // A null toolbar leaves the container empty.
                toolbar ?: return@collectLatest
                val toolbarBinding = ToolbarBinding.inflate(inflater, binding.moduleToolbar, true)
                // coroutineScope ties the toolbar binding's coroutines to this block, so
                // collectLatest cancels them when a newer toolbar arrives.
                coroutineScope { bindPart(this, toolbarBinding, toolbar) }
            }
        }
    }
}
