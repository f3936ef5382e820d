package welbemex.tordelor.content.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import browser.BrowserControls
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import welbemex.tordelor.content.viewbinding.ViewModelBinderUtils

/**
 * A web page's state as its display follows it: the page [events] (replayed to a new display) and
 * the page's browser [controls].
 */
open class WebRepository(val controls: Flow<BrowserControls?>) {
    val events = MutableSharedFlow<PageEvent>(replay = 1, extraBufferCapacity = 16)

    enum class PageEvent { HIDE, LOADING, LOCAL_PAGE_LOADED, WEB_FAIL }
}

/** How a bound view shows a web page's state. */
interface DisplayState {
    fun hide()
    fun showLoading()
    fun showError()
}

/** The display of a page no view shows. */
object NoDisplayState : DisplayState {
    override fun hide() = Unit
    override fun showLoading() = Unit
    override fun showError() = Unit
}

/** The page a web view shows now ([url]) and the last thing that happened to it ([event]). */
class PageAndEvent(val url: String?, val event: WebRepository.PageEvent?)

/** What a web page asks of the content that holds it. */
interface WebCallbacks {
    fun onContentRequest(url: String)
}

/** The view model whose content an area of the screen shows: what [viewModelLiveData] holds. */
class ContentViewModelHolder(val viewModelLiveData: LiveData<ViewModel>)

/**
 * How content is bound: the inflaters of view models with a layout of their own and the binder
 * registry. Both are read on first use.
 */
class ContentBinderRegistry(val inflaters: Lazy<Inflaters>, val binders: Lazy<ViewModelBinderUtils>) {
    /** A view model's class to the inflater of its binding. */
    class Inflaters(val inflaters: Map<Class<*>, (LayoutInflater, ViewGroup, Boolean) -> ViewBinding>)
}
