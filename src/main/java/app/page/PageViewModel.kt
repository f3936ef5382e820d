package app.page

import androidx.lifecycle.LiveData
import app.content.PipelineViewModel
import app.contentbinding.WebViewState
import app.contentbinding.WebViewViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope as scopeOfViewModel

/**
 * A page of the app's content: [binding] is the web view state it shows now, if any; its web
 * pages live in [viewModelScope], which ends when the page is cleared.
 */
open class PageViewModel(currentWebContent: LiveData<WebViewViewModel?>) : PipelineViewModel(currentWebContent) {
    var binding: WebViewState? = null

    val viewModelScope: CoroutineScope
        get() = scopeOfViewModel
}
