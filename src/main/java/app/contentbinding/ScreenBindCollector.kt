/*
 * Swaps the screen's content frame to match each value of screenViewModelFlow, and collectLatest
 * cancels the binding of the previous screen when a new one arrives. For each value the frame is
 * cleared and a layout binding is chosen and inflated by the value's type. The binder factory
 * registered for the value's exact class then binds it inside a nested scope tied to that value.
 */
package app.contentbinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collectLatest
import welbemex.tordelor.content.viewbinding.inflateBinding
import welbemex.tordelor.databinding.ContentViewModelBinding
import welbemex.tordelor.databinding.ScreenViewModelBinding
import welbemex.tordelor.databinding.SplashViewModelBinding
import welbemex.tordelor.databinding.TabbedContentViewModelBinding

class ScreenBindCollector(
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
     * Suspends for as long as the flow is collected.
     */
    override suspend fun invoke(scope: CoroutineScope) = bind()

    suspend fun bind() = viewModel.screenViewModelFlow.collectLatest { screenViewModel ->
        if (screenViewModel == null) return@collectLatest
        // The screen shown before goes with its views.
        binding.contentFrame.removeAllViews()
        // Each known type gets its own layout; any other type, or a null from inflateBinding,
        // skips the value with the frame already emptied.
        val screenBinding = when (screenViewModel) {
            is SplashViewModel -> binding.contentFrame.inflateBinding(SplashViewModelBinding::inflate, attachToParent = true)
            is PageListViewModel -> binding.contentFrame.inflateBinding(TabbedContentViewModelBinding::inflate, attachToParent = true)
            is ContentViewModel -> binding.contentFrame.inflateBinding(ContentViewModelBinding::inflate, attachToParent = true)
            else -> null
        } ?: return@collectLatest
        // coroutineScope returns only once the coroutines the binder started in collectScope
        // finish, so they live until collectLatest cancels them for the next screen.
        coroutineScope {
            val collectScope = this
            val binderFactory = screenBinder.service.value.binderFactories[screenViewModel::class.java]
                ?: throw Exception("Unhandled ViewModel type: ${screenViewModel::class.java}, actual ViewModel: $screenViewModel")
            // A missing factory throws out of collectLatest, ending the collection for all later
            // screens, not just this one.
            binderFactory.invoke().bind(collectScope, screenBinding, screenViewModel)
        }
    }
}
