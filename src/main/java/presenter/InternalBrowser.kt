/*
 * Opens a request in a full-screen dialog whose view models live in a private ViewModelStore that
 * the dialog clears when destroyed. invoke builds the page model, the control model and a combined
 * control state, then starts the web request in the page's scope. After that it shows the dialog
 * and records it on the active tab's stack. The dialog collects the state's item list and inflates
 * one binding per item type, giving the last item the remaining height.
 */
package presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.viewbinding.ViewBinding
import app.content.ContentRequest
import app.content.ContentRequestRunner
import app.content.MultiPipelineManager
import app.contentbinding.BindCoroutine
import app.contentbinding.ContentViewModel
import app.contentbinding.InternalBrowserControlState
import app.contentbinding.InternalBrowserControlViewModel
import app.contentbinding.WebContentItem
import app.contentbinding.WebContentViewModelBinder
import app.contentbinding.WebViewViewModel
import contentmodel.WebRequest
import contentresponse.ContentResponse
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import pagestate.ContentStatus
import pagestate.SiteStatus
import theme.SiteTheme
import welbemex.tordelor.R
import welbemex.tordelor.activity.ActivityLifecycleMonitor
import welbemex.tordelor.databinding.InternalBrowserControlViewModelBinding
import welbemex.tordelor.databinding.ModalContentBinding
import welbemex.tordelor.databinding.WebViewBinding

/**
 * The in-app browser: opens a request as modal content over the screen in front, a browser
 * control bar over the web page of the request. The page belongs to the active tab (its links go
 * to the tab's handler chain); pages off the site are fetched as they are. Null when no screen or
 * tab is there to show it.
 */
class InternalBrowser(
    private val activityMonitor: ActivityLifecycleMonitor,
    private val contentRouter: MultiPipelineManager,
    private val runner: ContentRequestRunner,
    private val siteTheme: Flow<SiteTheme>,
    private val openExternally: (String) -> Unit
) : (ContentRequest) -> DialogFragment? {

    override fun invoke(request: ContentRequest): DialogFragment? {
        val activity = activityMonitor.currentActivity ?: return null
        val pipeline = contentRouter.activePipeline ?: return null
        // Each opening gets a fresh store, so its view models are never shared with another
        // dialog.
        val store = ViewModelStore()
        val page = store.hold("page") { ContentViewModel() }
        // Made after the page, since its constructor takes the page model.
        val controls = store.hold("controls") { InternalBrowserControlViewModel(page, openExternally) }
        val web: LiveData<WebViewViewModel?> = page.currentWebContent
        // Back and forward are false while the control state or its controls are null. The items
        // are the web model alone, or an empty list while there is none. Loading follows the
        // current web model and is false without one.
        val state = store.hold("state") {
            InternalBrowserControlState(
                siteTheme.asLiveData(),
                page.browserControlState.asLiveData().map { SiteStatus(it?.controls?.canGoBack == true, it?.controls?.canGoForward == true) },
                web.map { listOfNotNull(it) },
                web.switchMap { it?.loadingState?.map { loading -> ContentStatus(loading == true) } ?: MutableLiveData(ContentStatus(false)) },
                controls
            )
        }
        // The load starts before the dialog exists; the response reuses the request's title and
        // the tab's stack.
        page.scope.launch {
            val response = ContentResponse(request, pipeline.stack, request.renviTro.getTitle(), null)
            runner.handleWebRequest(WebRequest(request, pipeline), page, response, { false },
                { activity.findViewById(R.id.screen_view_model_custom_view) }, {})
        }
        val dialog = ModalContentDialog()
        // state and store are set before show because onCreate dismisses a dialog that has no
        // state.
        dialog.state = state
        dialog.store = store
        dialog.show(activity.supportFragmentManager, TAG)
        pipeline.stack.mobileWebFragment = dialog
        return dialog
    }

    /**
     * Reuses the model under key or creates it with make. The factory ignores the requested class
     * and the cast to T is unchecked, so a key must always be held with one type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewModel> ViewModelStore.hold(key: String, make: () -> T): T =
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <V : ViewModel> create(modelClass: Class<V>): V = make() as V
        })[key, ViewModel::class.java] as T

    private companion object {
        const val TAG = "modalContent"
    }
}

/**
 * Modal content over the screen: the items of [state], each bound by its registered binder; its
 * view models ([store]) end with it. Recreated by the system without them, it closes.
 */
class ModalContentDialog : DialogFragment() {
    /**
     * Neither is saved, so both are null after the system recreates the dialog.
     */
    var state: InternalBrowserControlState? = null
    var store: ViewModelStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
        if (state == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ModalContentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The root of ModalContentBinding must be a LinearLayout for this cast.
        val items = (view as LinearLayout)
        val state = state ?: return
        val binder = WebContentViewModelBinder(GlobalContext.get().get())
        viewLifecycleOwner.lifecycleScope.launch {
            // An equal list is skipped. For a new list, collectLatest cancels the bindings of the
            // older list before its views are cleared and rebuilt.
            state.items.asFlow().distinctUntilChanged().collectLatest { models ->
                items.removeAllViews()
                // Each binding gets this scope, so the bindings of one list end together when the
                // next list arrives.
                coroutineScope {
                    for (model in models) {
                        // A model with no registered inflater is skipped; inflating with true
                        // attaches the binding to items at once.
                        val binding = INFLATERS[model.javaClass]?.invoke(layoutInflater, items, true) ?: continue
                        // The last item, the page, takes the room the items before it leave.
                        if (models.size > 1 && model === models.last()) binding.root.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
                        BindCoroutine(binder, WebContentItem(model), this, binding).bind()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing calls onCleared on the page, controls and state models held by invoke.
        store?.clear()
    }

    private companion object {
        /**
         * The lookup uses the model's exact class, so a subclass of either model finds no
         * inflater.
         */
        val INFLATERS: Map<Class<*>, (LayoutInflater, ViewGroup, Boolean) -> ViewBinding> = mapOf(
            InternalBrowserControlViewModel::class.java to InternalBrowserControlViewModelBinding::inflate,
            WebViewViewModel::class.java to WebViewBinding::inflate
        )
    }
}
