/*
 * Builds a JavaScriptBridge from a view-model coroutine scope and a payload callback. The other
 * parts come from the owner: its json instance and an ActivityResolver bound to the owner's
 * activity monitor, which gives the bridge a suspending way to get the activity.
 */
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
    public final Object invoke(Object p0, Object p1) {
        CoroutineScope viewModelScope = (CoroutineScope) p0;
        Function1 onNewJavaScriptCallbackPayload = (Function1) p1;
        // Arguments arrive in the order scope, then callback, and both must be non-null.
        Intrinsics.checkNotNullParameter(viewModelScope, "viewModelScope");
        Intrinsics.checkNotNullParameter(onNewJavaScriptCallbackPayload, "onNewJavaScriptCallbackPayload");

        // Arity 1 matches getActivity's single continuation parameter. The name and signature
        // strings only describe the reference, because ActivityResolver.invoke calls the monitor
        // directly.
        return new JavaScriptBridge(viewModelScope, this.owner.json,
                onNewJavaScriptCallbackPayload,
                new ActivityResolver(1, this.owner.getActivityMonitor(),
                        ActivityLifecycleMonitor.class, "getActivity",
                    "getActivity(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                0));
    }
}
