package tordelor.plugin;

/**
 * Keeps a coroutine scope together with a channel and a flow built from that channel.
 */
public final class PluginResultFlow {

    public final ea.z0_2 channel;
    public final ea.v0_2 flow;
    public final ba.g0_2 scope;

    public PluginResultFlow(ba.i1_2 coroutineScope) {
        r9.k_2.e(coroutineScope, "coroutineScope");
        scope = coroutineScope;
        channel = ea.b1_2.b(0, 0, 7);
        flow = ea.h_2.c(channel);
    }
}
