package welbemex.tordelor.content.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The inflater comes from this group's context, and the group itself is passed as parent.
 */
fun <VB: androidx.viewbinding.ViewBinding> ViewGroup.inflateBinding(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    attachToParent: Boolean
): VB = inflate(LayoutInflater.from(this.context), this, attachToParent)

/** [inflateBinding] called with the parent first. */
@JvmName("inflateBindingInto")
fun <VB: androidx.viewbinding.ViewBinding> inflateBinding(
    parent: ViewGroup,
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    attachToParent: Boolean
): VB = parent.inflateBinding(inflate, attachToParent)

/**
 * Unlike observeLatest, a newer value does not cancel the action still running.
 */
fun <T> Flow<T>.observeOn(coroutineScope: CoroutineScope, action: suspend (T)->Unit) {
    onEach(action).launchIn(coroutineScope)
}

fun <T> LiveData<T>.collectLiveData(coroutineScope: CoroutineScope, action: suspend (T) -> Unit) =
    asFlow()
        .observeLatest(coroutineScope, action)

fun <T> Flow<T>.observeLatest(coroutineScope: CoroutineScope, action: suspend (T) -> Unit) {
    coroutineScope.launch(block = ObserveLatestCollector(this, action))
}

/**
 * The only difference from collectLiveData is the filterNotNull call applied before observeLatest.
 */
fun <T> LiveData<T>.collectLiveDataLatest(coroutineScope: CoroutineScope, action: suspend (T)->Unit) =
    asFlow().filterNotNull()
        .observeLatest(coroutineScope, action)

class ObserveLatestCollector<T>(
    private val flow: Flow<T>,
    private val action: suspend (T)->Unit
) : suspend (CoroutineScope) -> Unit {
    // The scope parameter is unused; only flow and action reach collectLatest.
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collectLatest(
            action
        )
    }
}

/** [collectLiveDataLatest] called with the live data first. */
@JvmName("collectLiveDataLatestOf")
fun <T> collectLiveDataLatest(liveData: LiveData<T>, coroutineScope: CoroutineScope, action: suspend (T) -> Unit) =
    liveData.collectLiveDataLatest(coroutineScope, action)
