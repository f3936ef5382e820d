/*
 * Keeps the screen's bottom navigation container in step with the bottom navigation view model
 * that the screen view model publishes. The outer class collects that flow, and for each value it
 * hands off to the nested class. The nested class clears the container, inflates a fresh layout
 * and passes it to a binder chosen by the model's runtime class. Because the binder runs inside
 * coroutineScope, each bind call lasts until the binder's child coroutines end or the next value
 * cancels them.
 */
package app.contentbinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collectLatest
import welbemex.tordelor.content.viewbinding.inflateBinding
import app.contentbinding.ScreenViewModelBinder
import bottomnav.BottomNavigationViewModel
import welbemex.tordelor.databinding.BottomNavigationViewModelBinding
import welbemex.tordelor.databinding.ScreenViewModelBinding

class BottomNavigationBindCoroutine(
    private val viewModel: ScreenViewModel,
    private val binding: ScreenViewModelBinding,
    private val screenBinder: ScreenViewModelBinder,
) : suspend (CoroutineScope) -> Unit {
    /** As the screen binder launches it. */
    constructor(
        viewModel: ScreenViewModel,
        binding: ScreenViewModelBinding,
        screenBinder: ScreenViewModelBinder,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
    ) : this(viewModel, binding, screenBinder)

    /**
     * The scope argument is ignored, so binding runs in the caller's own coroutine rather than in
     * a new one.
     */
    override suspend fun invoke(scope: CoroutineScope) = bind()

    suspend fun bind() {
        // collectLatest cancels the running block when a new value arrives, so the old binder's
        // coroutines stop before the next model is inflated.
        viewModel.bottomNavigationFlow.collectLatest {
            BottomNavigationInflateCoroutine(binding, screenBinder).bind(it)
        }
    }

    class BottomNavigationInflateCoroutine(
        private val binding: ScreenViewModelBinding,
        private val screenBinder: ScreenViewModelBinder,
    ) {
        suspend fun bind(viewModel: BottomNavigationViewModel?) {
            when (viewModel) {
                null -> {
                    // A null model means no bottom navigation, so the container is just left
                    // empty.
                    binding.bottomNavigation.removeAllViews()
                }
                else -> {
                    // The bottom navigation bound before goes with its views.
                    binding.bottomNavigation.removeAllViews()
                    // The true argument attaches the new layout to the bottom navigation container
                    // right away.
                    val viewBinding = inflateBinding(
                        binding.bottomNavigation,
                        BottomNavigationViewModelBinding::inflate,
                        true,
                    )
                    // bind only returns once the binder's launched coroutines finish; in practice
                    // the next value's cancellation ends a binding.
                    coroutineScope() {
                        // The lookup matches the exact runtime class, so an unregistered subclass
                        // throws and ends the whole collection.
                        val binderProvider =
                            screenBinder.service.value.binders[viewModel.javaClass]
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
