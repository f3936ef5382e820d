package welbemex.tordelor.content.viewbinding

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** The binding helpers of ViewModelBinderUtils.kt under the names the toolbar binder calls them by. */
object BindingExtensions {
    /** Each value of [liveData], null included; a newer value cancels the action still running. */
    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, scope: CoroutineScope, action: suspend (T) -> Unit) =
        liveData.collectLiveData(scope, action)

    /** Each non-null value of [liveData]; a newer value cancels the action still running. */
    @JvmStatic
    fun <T> observeLatest(liveData: LiveData<T>, scope: CoroutineScope, action: suspend (T) -> Unit) =
        liveData.collectLiveDataLatest(scope, action)

    @JvmStatic
    fun <T> collectLatest(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit) =
        flow.observeLatest(scope, action)

    @JvmStatic
    fun <T> collect(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit) =
        flow.observeOn(scope, action)
}
