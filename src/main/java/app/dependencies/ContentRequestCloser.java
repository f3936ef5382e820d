package app.dependencies;

import app.content2.StackEntry;

public final class ContentRequestCloser extends r9.l_2 implements q9.l_2 {
    public final EntryPointDependenciesImpl owner;

    public ContentRequestCloser(EntryPointDependenciesImpl owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object removedContentRequest) {
        StackEntry entry = (StackEntry) removedContentRequest;
        r9.k_2.e(entry, "it");
        // Despite the class and parameter names, the entry is pushed onto the owner's content
        // stack rather than removed.
        this.owner.getContentStack().push(entry);
        return g9.n_2.a;
    }
}
