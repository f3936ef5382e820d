package app.dependencies;

import app.content2.ContentRequest;

public final class ContentPresenterBridge extends r9.l_2 implements q9.p_2 {
    public final EntryPointDependenciesImpl owner;

    public ContentPresenterBridge(EntryPointDependenciesImpl owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final g9.n_2 invoke(Object tabIndex, Object contentRequest) {
        int i = ((Number) tabIndex).intValue();
        ContentRequest contentRequest1 = (ContentRequest) contentRequest;
        r9.k_2.e(contentRequest1, "contentRequest");
        // Submits the request at the given tab index with true as the third argument; the index
        // may be any Number.
        this.owner.getContentRouter().submitAtTab(i, contentRequest1, true);
        return g9.n_2.a;
    }

}
