package app.dependencies;

import app.content2.ContentRequest;
import links.LinkItem;

public final class MenuSelectionHandler extends r9.l_2 implements q9.l_2 {
    public final EntryPointDependenciesImpl owner;

    public MenuSelectionHandler(EntryPointDependenciesImpl owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final g9.n_2 invoke(Object snippet) {
        LinkItem snippet1 = (LinkItem) snippet;
        r9.k_2.e(snippet1, "it");
        ContentRequest.Origin origin = ContentRequest.Origin.MENU;
        // Hands the selected link to handleMenuSelection on the owner; this callback always
        // returns unit.
        EntryPointDependenciesImpl.handleMenuSelection(this.owner, snippet1);
        return g9.n_2.a;
    }

}
