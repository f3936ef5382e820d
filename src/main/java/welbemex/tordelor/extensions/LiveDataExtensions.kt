package welbemex.tordelor.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object LiveDataExtensions {
    /**
     * The latest value of [source] while the latest value of [gate] is true, else null; updated
     * whenever either changes.
     */
    @JvmStatic
    fun <T> combineLatest(source: LiveData<T>, gate: LiveData<Boolean>): MediatorLiveData<T?> {
        val result = MediatorLiveData<T?>()
        val update = { _: Any? -> result.value = if (gate.value == true) source.value else null }
        result.addSource(source, update)
        result.addSource(gate, update)
        return result
    }
}
