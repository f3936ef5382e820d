package welbemex.tordelor.content.viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.biometric.u_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import ba.g0_2
import ea.l0_2
import ea.m0_2

/**
 * The inflater comes from this group's context, and the group itself is passed as parent.
 */
fun <VB: y1.a_2> ViewGroup.inflateBinding(
    inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
    attachToParent: Boolean
): VB = inflate(LayoutInflater.from(this.context), this, attachToParent)

/**
 * Unlike observeLatest, this goes through neither u_2.u nor ObserveLatestCollector.
 */
fun <T> ea.f_2<T>.observeOn(coroutineScope: g0_2, action: suspend (T)->Unit) {
    ea.h_2.x(m0_2(this, action), coroutineScope)
}

fun <T> LiveData<T>.collectLiveData(coroutineScope: g0_2, action: suspend (T) -> Unit) =
    asFlow()
        .observeLatest(coroutineScope, action)

fun <T> ea.f_2<T>.observeLatest(coroutineScope: g0_2, action: suspend (T) -> Unit) {
    u_2.u(coroutineScope, block = ObserveLatestCollector(this, action))
}

/**
 * The only difference from collectLiveData is the l0_2 wrapping applied before observeLatest.
 */
fun <T> LiveData<T>.collectLiveDataLatest(coroutineScope: g0_2, action: suspend (T)->Unit) =
    l0_2(asFlow())
        .observeLatest(coroutineScope, action)

class ObserveLatestCollector<T>(
    private val flow: ea.f_2<T>,
    private val action: suspend (T)->Unit
) : suspend (g0_2) -> Unit {
    // The scope parameter is unused; only flow and action reach ea.h_2.j.
    override suspend fun invoke(scope: g0_2) {
        ea.h_2.j(
            flow, action
        )
    }
}
