/*
 * A one-argument callable that pushes a ContentHolder onto the owner's content stack. It looks the
 * stack up again on every call, so it uses the active tab's stack, or the pre-tab stack when no
 * tab is active.
 */
package app.dependencies;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.content.ContentHolder;

public final class ContentStackPusher extends Lambda implements Function1 {
    public final EntryPointDependenciesImpl owner;

    public ContentStackPusher(EntryPointDependenciesImpl owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object it) {
        ContentHolder entry = (ContentHolder) it;
        Intrinsics.checkNotNullParameter(entry, "it");
        this.owner.getContentStack().push(entry);
        return Unit.INSTANCE;
    }
}
