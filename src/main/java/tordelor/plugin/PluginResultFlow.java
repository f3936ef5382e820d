/*
 * Pairs a coroutine scope with a shared flow and its read-only view, so writers emit into
 * mutableFlow while readers collect flow.
 */
package tordelor.plugin;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Keeps a coroutine scope together with a mutable shared flow and its read only view.
 */
public final class PluginResultFlow {

    public final MutableSharedFlow mutableFlow;
    public final SharedFlow flow;
    public final CoroutineScope scope;

    public PluginResultFlow(CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        scope = coroutineScope;
        // No replay and no extra buffer, with SUSPEND. An emit waits until each current subscriber
        // takes the value, and a value emitted with no subscribers is dropped.
        mutableFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        flow = FlowKt.asSharedFlow(mutableFlow);
    }
}
