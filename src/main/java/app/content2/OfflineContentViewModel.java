package app.content2;

import coroutines.Scope;
import dispatch.SimpleScope;
import flow.ChannelStream;
import flow.SharedStream;
import flow.SharedStreams;
import flow.Stream;
import welbemex.tordelor.network.NetworkStatus;
import res.StringIds;
import resources.ResourceProvider;
import runtime.Checks;

/**
 * Exposes network status, an offline label and an event stream. offlineState starts false.
 */
public final class OfflineContentViewModel extends androidx.lifecycle.f1_2 {

    public final androidx.lifecycle.m0_2<Boolean> offlineState;

    public final Stream<NetworkStatus> networkStatus;

    public final Scope coroutineScope;

    public final androidx.lifecycle.g_2 contentState;

    public final String offlineLabel;

    public final SharedStream eventChannel;

    public OfflineContentViewModel(ChannelStream networkStatus, ResourceProvider resourceProvider, SimpleScope coroutineScope) {
        Checks.checkParameter(networkStatus, "networkStatus");
        Checks.checkParameter(resourceProvider, "resourceProvider");
        this.networkStatus = networkStatus;
        // Unlike the other two arguments, the scope is stored without a null check.
        this.coroutineScope = coroutineScope;
        // Starts as FALSE before any status arrives.
        androidx.lifecycle.m0_2 mutableLiveData = new androidx.lifecycle.m0_2<>(Boolean.FALSE);
        this.offlineState = mutableLiveData;
        this.contentState = androidx.lifecycle.i_2.b(new OfflineLiveDataCoroutine(this, null));
        // Read once at construction and never reread.
        this.offlineLabel = resourceProvider.getString(StringIds.showing_offline_content);
        this.eventChannel = SharedStreams.create(0, 0, 7);
    }
}
