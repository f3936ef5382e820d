/*
 * Shows the holder's current content view model inside the content container. bind starts
 * collecting the holder's LiveData in the given scope and builds a new inflate object for each
 * emitted model. That object clears the container and picks how to show the model: a registered
 * inflater first, then the web view layout, then the placeholder binder; any other model throws.
 * Inflated layouts are bound by the binder registered for the model's class, run inside
 * coroutineScope so the binding lasts while its child coroutines run.
 */
package app.contentbinding

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import welbemex.tordelor.content.placeholder.ContentPlaceholderBinder
import welbemex.tordelor.content.placeholder.PlaceholderViewModel
import welbemex.tordelor.content.viewbinding.collectLiveDataLatest
import welbemex.tordelor.content.viewbinding.inflateBinding
import welbemex.tordelor.content.viewmodel.ContentBinderRegistry
import welbemex.tordelor.content.viewmodel.ContentViewModelHolder
import welbemex.tordelor.databinding.ContentViewModelBinding
import welbemex.tordelor.databinding.WebViewBinding

class ContentBindCoroutine(
    private val scope: CoroutineScope,
    private val content: ContentViewModelHolder,
    private val registry: ContentBinderRegistry,
    private val binding: ContentViewModelBinding,
) {

    fun bind() {
        // No state carries over between emitted view models, because each one gets a freshly built
        // inflate object.
        collectLiveDataLatest(content.viewModelLiveData, scope) {
            ContentBindInflateCoroutine(registry, binding).bind(it)
        }
    }

    class ContentBindInflateCoroutine(
        private val registry: ContentBinderRegistry,
        private val binding: ContentViewModelBinding,
    ) {

        suspend fun bind(viewModel: ViewModel) {
            // A null here means that no inflater is registered for this exact class, which sends
            // the choice on to the type checks below.
            val inflater = registry.inflaters.value.inflaters[viewModel.javaClass]
            val contentView = binding.root
            // The view model shown before goes with its views.
            contentView.removeAllViews()
            // The branch order matters: a registered inflater wins even for a WebViewViewModel or
            // a PlaceholderViewModel.
            when {
                inflater != null -> {
                    val viewBinding = inflateBinding(contentView, inflater, attachToParent = true)
                    bindViewModel(viewModel, viewBinding)
                }
                // The web view layout still needs a binder registered for the model's class, or
                // bindViewModel throws.
                viewModel is WebViewViewModel -> {
                    val viewBinding = inflateBinding(
                        contentView,
                        WebViewBinding::inflate,
                        true,
                    )
                    bindViewModel(viewModel, viewBinding)
                }
                viewModel is PlaceholderViewModel -> {
                    // Placeholders bypass the binder registry and are bound without a child scope.
                    ContentPlaceholderBinder.bind(contentView, viewModel)
                }
                else -> {
                    // The container was already cleared, so it stays empty when this throws.
                    throw UnsupportedOperationException()
                }
            }
        }

        private suspend fun bindViewModel(viewModel: ViewModel, binding: ViewBinding) {
            val binderProvider = registry.binders.value.binders[viewModel.javaClass] ?: throw Exception(
                "Unhandled ViewModel type: ${viewModel.javaClass}, actual ViewModel: $viewModel"
            )
            val binder = binderProvider()
            // This suspends until every coroutine the binder launches has finished.
            coroutineScope {
                binder.bind(this, binding, viewModel)
            }
        }
    }
}
