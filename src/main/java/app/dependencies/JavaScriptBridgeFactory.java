package app.dependencies;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import javascript.JavaScriptBridge;
import welbemex.tordelor.activity.ActivityLifecycleMonitor;

public final class JavaScriptBridgeFactory extends Lambda implements Function2 {
    public final EntryPointDependenciesImpl owner;

    public JavaScriptBridgeFactory(EntryPointDependenciesImpl owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object viewModelScope, Object onNewJavaScriptCallbackPayload) {
        CoroutineScope viewModelScope1 = (CoroutineScope) viewModelScope;
        Function1 onNewJavaScriptCallbackPayload1 = (Function1) onNewJavaScriptCallbackPayload;
        Intrinsics.checkNotNullParameter(viewModelScope1, "viewModelScope");
        Intrinsics.checkNotNullParameter(onNewJavaScriptCallbackPayload1, "onNewJavaScriptCallbackPayload");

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
