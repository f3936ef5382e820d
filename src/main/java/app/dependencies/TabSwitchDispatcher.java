/*
 * A bound function reference that takes a tab index and a content holder and launches a
 * SwitchTabJob for them in the owner's coroutine scope; it returns without waiting for that job.
 */
package app.dependencies;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.content.ContentHolder;

public final class TabSwitchDispatcher extends FunctionReferenceImpl implements Function2 {
    public TabSwitchDispatcher(
            int arity,
            Object receiver,
            Class owner,
            String name,
            String signature,
            int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The index may be any Number; intValue truncates it, so 2.7 becomes tab 2.
        int tabIndex = ((Number) p0).intValue();
        ContentHolder entry = (ContentHolder) p1;
        // Only the holder is null-checked, because the index has already been unboxed from a
        // Number.
        Intrinsics.checkNotNullParameter(entry, "p1");
        EntryPointDependenciesImpl owner = (EntryPointDependenciesImpl) this.receiver;
        // Passes a SwitchTabJob carrying the tab index and entry to BuildersKt.launch with
        // the owner's coroutineScope; that call's return value is ignored.
        BuildersKt.launch(owner.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SwitchTabJob(owner, tabIndex, entry, null));
        return Unit.INSTANCE;
    }

}
