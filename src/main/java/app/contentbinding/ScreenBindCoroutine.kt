package app.contentbinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation
import welbemex.tordelor.databinding.BrowserControlBinding
import kotlinx.coroutines.flow.collectLatest
import welbemex.tordelor.content.viewbinding.inflateBinding
import app.contentbinding.BrowserBinder
import welbemex.tordelor.content.viewmodel.ScreenViewModel
import welbemex.tordelor.content.viewmodel.ScreenViewModelBinder
import welbemex.tordelor.databinding.BottomNavigationViewModelBinding
import welbemex.tordelor.databinding.ScreenLayoutBinding

class ScreenBindCoroutine(
    private val binder: ScreenViewModelBinder,
    private val binding: ScreenLayoutBinding,
    private val viewModelHost: BrowserBinder,
) : suspend (CoroutineScope) -> Unit {
    /** As the screen binder launches it. */
    constructor(
        viewModel: BrowserViewModel,
        binding: BrowserControlBinding,
        viewModelHost: BrowserBinder,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : this(viewModel, binding as ScreenLayoutBinding, viewModelHost)

    override suspend fun invoke(scope: CoroutineScope) = bind()

    suspend fun bind() {
        // collectLatest cancels the running bind when a new view model arrives, which also cancels
        // the previous binder's coroutines.
        binder.viewModels.collectLatest {
            ScreenBindInflateCoroutine(binding, viewModelHost).bind(it)
        }
    }

    class ScreenBindInflateCoroutine(
        private val binding: ScreenLayoutBinding,
        private val viewModelHost: BrowserBinder,
    ) {
        suspend fun bind(viewModel: ScreenViewModel?) {
            when (viewModel) {
                null -> {
                    // A null view model empties the bottom navigation.
                    binding.bottomNavigation.removeAllViews()
                }
                else -> {
                    // The bottom navigation bound before goes with its views.
                    binding.bottomNavigation.removeAllViews()
                    val viewBinding = inflateBinding(
                        binding.bottomNavigation,
                        BottomNavigationViewModelBinding::inflate,
                        true,
                    )
                    // Keeps bind suspended while the binder's child coroutines run, so
                    // cancellation from collectLatest reaches them.
                    coroutineScope() {
                        // Lookup is by exact class. A missing entry throws after the layout has
                        // been inflated.
                        val binderProvider =
                            viewModelHost.service.value.binders[viewModel.javaClass]
                                ?: throw Exception(
                                    "Unhandled ViewModel type: ${viewModel.javaClass}, " +
                                        "actual ViewModel: $viewModel"
                                )
                        val binder = binderProvider()
                        binder.bind(this, viewBinding, viewModel)
                    }
                }
            }
        }
    }
}
