package app.contentbinding

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import welbemex.tordelor.content.viewmodel.ContentViewModelHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import welbemex.tordelor.content.viewbinding.ViewModelBinder
import welbemex.tordelor.content.viewbinding.ViewModelBinderUtils
import welbemex.tordelor.content.viewbinding.collectLiveData
import welbemex.tordelor.content.viewbinding.inflateBinding
import welbemex.tordelor.databinding.ScreenViewModelBinding
import welbemex.tordelor.databinding.ContentViewModelBinding
import welbemex.tordelor.databinding.NavigationMenuViewModel2Binding
import welbemex.tordelor.databinding.TabbedContentViewModelBinding

/** The screen binder's toolbar part: the screen's toolbar shows while the screen has one. */
class ToolbarBindCoroutine(
    private val viewModel: ScreenViewModel,
    @Suppress("UNUSED_PARAMETER") binding: ScreenViewModelBinding,
    @Suppress("UNUSED_PARAMETER") binder: ScreenViewModelBinder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.toolbarFlow.collect { it?.toolbarVisible?.value = true }
}

/** Shows the selected tab's page in the tabbed view, bound by the page's own binder. */
class TabbedContentViewModelBinder : ViewModelBinder<TabbedContentViewModelBinding, PageListViewModel> {
    override fun bind(scope: CoroutineScope, binding: TabbedContentViewModelBinding, viewModel: PageListViewModel) {
        viewModel.selectedPage.collectLiveData(scope) { page: ViewModel? ->
            binding.pageFrame.removeAllViews()
            if (page == null) return@collectLiveData
            val pageBinding = binding.pageFrame.inflateBinding(ContentViewModelBinding::inflate, attachToParent = true)
            val binder = get<ViewModelBinderUtils>().binders[page.javaClass]
                ?: throw Exception("Unhandled ViewModel type: ${page.javaClass}, actual ViewModel: $page")
            coroutineScope { binder().bind(this, pageBinding, page) }
        }
    }
}

/** Shows a tab's page: the web page it shows now, through the content binding. */
class ContentPageBinder : ViewModelBinder<ContentViewModelBinding, ContentViewModel> {
    @Suppress("UNCHECKED_CAST")
    override fun bind(scope: CoroutineScope, binding: ContentViewModelBinding, viewModel: ContentViewModel) =
        ContentBindCoroutine(scope, ContentViewModelHolder(viewModel.shownContent as LiveData<ViewModel>), get(), binding).bind()
}

/** Reloads the page when the user pulls it down. */
class RefreshListener(private val viewModel: WebViewViewModel) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = viewModel.reloadPage()
}

/** The drawer's menu: its header (the drawer's state is bound by the screen binder). */
class NavigationMenuViewModelBinder : ViewModelBinder<NavigationMenuViewModel2Binding, NavigationMenuViewModel> {
    override fun bind(scope: CoroutineScope, binding: NavigationMenuViewModel2Binding, viewModel: NavigationMenuViewModel) = Unit
}

