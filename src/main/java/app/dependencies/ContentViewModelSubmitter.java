package app.dependencies;

import app.content2.StackEntry;

public final class ContentViewModelSubmitter extends r9.l_2
        implements q9.l_2 {
    public final EntryPointDependenciesImpl owner;

    public ContentViewModelSubmitter(EntryPointDependenciesImpl owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object newContentRequest) {
        StackEntry entry = (StackEntry) newContentRequest;
        r9.k_2.e(entry, "it");
        // Submits the entry through the owner's content router, whereas ContentRequestCloser
        // pushes entries onto the content stack.
        this.owner.getContentRouter().submit(entry);
        return g9.n_2.a;
    }
}
