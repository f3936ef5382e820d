package app.dependencies;

import javascript.JavaScriptBridge;
import welbemex.tordelor.activity.ActivityLifecycleMonitor;

public final class JavaScriptBridgeFactory extends r9.l_2 implements q9.p_2 {
    public final EntryPointDependenciesImpl owner;

    public JavaScriptBridgeFactory(EntryPointDependenciesImpl owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object viewModelScope, Object onNewJavaScriptCallbackPayload) {
        ba.g0_2 viewModelScope1 = (ba.g0_2) viewModelScope;
        q9.l_2 onNewJavaScriptCallbackPayload1 = (q9.l_2) onNewJavaScriptCallbackPayload;
        r9.k_2.e(viewModelScope1, "viewModelScope");
        r9.k_2.e(onNewJavaScriptCallbackPayload1, "onNewJavaScriptCallbackPayload");

        // Each call builds a new bridge that shares the owner's json instance and gets activities
        // through the owner's activity monitor.
        return new JavaScriptBridge(viewModelScope1, this.owner.json,
                onNewJavaScriptCallbackPayload1,
                new ActivityResolver(1, this.owner.getActivityMonitor(),
                        ActivityLifecycleMonitor.class, "getActivity",
                    "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0));
    }
}
