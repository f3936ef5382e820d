package app.contentbinding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import controls.ControlEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import pagestate.ContentStatus
import pagestate.SiteStatus
import theme.SiteTheme
import welbemex.tordelor.content.viewbinding.BinderFactory
import welbemex.tordelor.content.viewbinding.ClicksCoroutine
import welbemex.tordelor.content.viewbinding.ViewBinder
import welbemex.tordelor.content.viewbinding.observeOn
import welbemex.tordelor.databinding.InternalBrowserControlViewModelBinding

/**
 * The in-app browser's control bar over [page]: its buttons' [actions] act on the page's web view,
 * and open-externally hands the page's URL to [openExternally].
 */
class InternalBrowserControlViewModel(private val page: ContentViewModel, private val openExternally: (String) -> Unit) : ViewModel() {
    @JvmField
    val actions = MutableSharedFlow<Action>(extraBufferCapacity = 8)

    val canGoBack = MutableStateFlow(false)
    val canGoForward = MutableStateFlow(false)

    enum class Action { GO_BACK, GO_FORWARD, REFRESH, OPEN_IN_EXTERNAL_BROWSER }

    init {
        viewModelScope.launch { actions.collect(::act) }
    }

    private fun act(action: Action) {
        val web = page.webViewViewModel ?: return
        when (action) {
            Action.GO_BACK -> web.controlEvent.value = ControlEvent.GoBack()
            Action.GO_FORWARD -> web.controlEvent.value = ControlEvent.GoForward()
            Action.REFRESH -> web.controlEvent.value = ControlEvent.Reload()
            Action.OPEN_IN_EXTERNAL_BROWSER -> (web.pageAndEvent.value?.url ?: web.site.url)?.let(openExternally)
        }
    }
}

/**
 * What the in-app browser shows, top to bottom ([items]): its control bar, then its pages. Each of
 * the four sources (the site's theme, where the page can go, the pages, whether the page loads)
 * brings the control bar up to date and gives the list again.
 */
class InternalBrowserControlState(
    @JvmField val siteTheme: LiveData<SiteTheme>,
    @JvmField val siteStatus: LiveData<SiteStatus>,
    @JvmField val pages: LiveData<List<*>>,
    @JvmField val contentStatus: LiveData<ContentStatus>,
    private val controls: InternalBrowserControlViewModel
) : ViewModel() {
    val items = MediatorLiveData<List<ViewModel>>()

    init {
        items.addSource(siteTheme, ObserverAdapter(ThemeUpdateHandler(items, this)))
        items.addSource(siteStatus, ObserverAdapter(SiteUpdateHandler(items, this)))
        items.addSource(pages, ObserverAdapter(ListFromPagesMapper(items, this)))
        items.addSource(contentStatus, ObserverAdapter(ListFromStatusMapper(items, this)))
    }

    companion object {
        @JvmStatic
        fun combine(state: InternalBrowserControlState, siteTheme: SiteTheme?, siteStatus: SiteStatus?, pages: List<*>?, contentStatus: ContentStatus?): List<ViewModel> {
            val loading = contentStatus?.loading == true
            state.controls.canGoBack.value = !loading && siteStatus?.canGoBack == true
            state.controls.canGoForward.value = !loading && siteStatus?.canGoForward == true
            return listOf(state.controls) + pages.orEmpty().filterIsInstance<ViewModel>()
        }
    }
}

/** Binds the in-app browser's control bar: back and forward while the page's history allows, refresh, open externally. */
class InternalBrowserControlViewModelBinder : ViewBinder {
    @Suppress("UNCHECKED_CAST")
    override fun bind(scope: CoroutineScope, binding: ViewBinding, viewModel: ViewModel) {
        binding as InternalBrowserControlViewModelBinding
        viewModel as InternalBrowserControlViewModel
        viewModel.canGoBack.observeOn(scope, BackButtonEnabledCollector(binding.back, null) as suspend (Boolean) -> Unit)
        viewModel.canGoForward.observeOn(scope, ForwardButtonEnabledCollector(binding.forward, null) as suspend (Boolean) -> Unit)
        callbackFlow(ClicksCoroutine(binding.back)).observeOn(scope, GoBackAction(viewModel, null) as suspend (Unit) -> Unit)
        callbackFlow(ClicksCoroutine(binding.forward)).observeOn(scope, GoForwardAction(viewModel, null) as suspend (Unit) -> Unit)
        callbackFlow(ClicksCoroutine(binding.refresh)).observeOn(scope, RefreshAction(viewModel, null) as suspend (Unit) -> Unit)
        callbackFlow(ClicksCoroutine(binding.openExternal)).observeOn(scope, OpenExternalBrowserAction(viewModel, null) as suspend (Unit) -> Unit)
    }
}

/** One item of modal content: the view model it shows. */
class WebContentItem(val viewModel: ViewModel)

/** Binds the items of modal content with the binders of the registry ([binderFactory]). */
class WebContentViewModelBinder(val binderFactory: BinderFactory)
