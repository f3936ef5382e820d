package app.dependencies;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.content2.StackEntry;

public final class TabSwitchDispatcher extends FunctionReferenceImpl implements Function2 {
    public TabSwitchDispatcher(
            int i,
            Object entryPointDependenciesImpl,
            Class contentStateDispatcherClass,
            String i3,
            String fillCacheClass,
            int applyContentStateClass) {
        super(i, entryPointDependenciesImpl, contentStateDispatcherClass, i3, fillCacheClass, applyContentStateClass);
    }

    @Override
    public final Object invoke(Object tabIndex, Object resultHolder) {
        int i = ((Number) tabIndex).intValue();
        StackEntry entry = (StackEntry) resultHolder;
        Intrinsics.checkNotNullParameter(entry, "p1");
        EntryPointDependenciesImpl owner = (EntryPointDependenciesImpl) this.receiver;
        // Passes a SwitchTabJob carrying the tab index and entry to BuildersKt.launch with
        // the owner's coroutineScope; that call's return value is ignored.
        BuildersKt.launch(owner.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SwitchTabJob(owner, i, entry, null));
        return Unit.INSTANCE;
    }

}
