/*
 * Holds state for an offline content screen: a Boolean flag that starts false, a LiveData produced
 * by OfflineLiveDataCoroutine with this view model, the localised showing-offline-content label
 * read once at construction, and an event flow. The network status flow and the scope are kept as
 * given.
 */
package app.content;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.Flow;
import welbemex.tordelor.network.NetworkStatus;
import welbemex.tordelor.R;
import resources.ResourceProvider;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineContentViewModel extends androidx.lifecycle.ViewModel {

    public final androidx.lifecycle.MutableLiveData<Boolean> offlineState;

    public final Flow<NetworkStatus> networkStatus;

    public final CoroutineScope coroutineScope;

    public final androidx.lifecycle.LiveData contentState;

    public final String offlineLabel;

    public final MutableSharedFlow eventChannel;

    public OfflineContentViewModel(Flow<NetworkStatus> networkStatus, ResourceProvider resourceProvider, CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(networkStatus, "networkStatus");
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.networkStatus = networkStatus;
        this.coroutineScope = coroutineScope;
        androidx.lifecycle.MutableLiveData mutableLiveData = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
        this.offlineState = mutableLiveData;
        // The liveData block runs while the LiveData has active observers and is cancelled 5000 ms
        // after the last one leaves, so brief gaps such as configuration changes do not restart
        // it.
        this.contentState = androidx.lifecycle.CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, new OfflineLiveDataCoroutine(this, null));
        this.offlineLabel = resourceProvider.getString(R.string.showing_offline_content);
        // With no replay and no buffer under SUSPEND, each emit waits until every current
        // subscriber has taken the value, and a value emitted with no subscribers is dropped.
        this.eventChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }
}
