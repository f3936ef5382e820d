/*
 * Forwards a selected menu link to EntryPointDependenciesImpl.handleMenuSelection together with
 * the owner, then returns Unit.
 */
package app.dependencies;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import links.LinkItem;

public final class MenuSelectionHandler extends Lambda implements Function1 {
    public final EntryPointDependenciesImpl owner;

    public MenuSelectionHandler(EntryPointDependenciesImpl owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Object it) {
        LinkItem link = (LinkItem) it;
        // An argument that is not a LinkItem fails at the cast, and a null one fails this check.
        Intrinsics.checkNotNullParameter(link, "it");
        EntryPointDependenciesImpl.handleMenuSelection(this.owner, link);
        return Unit.INSTANCE;
    }

}
