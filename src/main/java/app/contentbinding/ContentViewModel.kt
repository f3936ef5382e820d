package app.contentbinding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import contentresponse.ContentResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import stack.ContentRequestViewModel

/**
 * One tab's page in the tabbed view: the content request its pipeline runs now and the answer it
 * got. The web view of a page binds to these.
 */
class ContentViewModel : ViewModel() {
    /** The request being shown, null until the tab's first request runs. */
    val request = MutableStateFlow<ContentRequestViewModel?>(null)

    /** The answer to [request], null while it loads. */
    val response = MutableStateFlow<ContentResponse?>(null)

    val scope: CoroutineScope
        get() = viewModelScope
}
