package app.dependencies;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.content.ContentHolder;

public final class ContentRouterSubmitter extends Lambda
        implements Function1 {
    public final EntryPointDependenciesImpl owner;

    public ContentRouterSubmitter(EntryPointDependenciesImpl owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object newContentRequest) {
        ContentHolder entry = (ContentHolder) newContentRequest;
        Intrinsics.checkNotNullParameter(entry, "it");
        // Submits the entry through the owner's content router, whereas ContentStackPusher
        // pushes entries onto the content stack.
        this.owner.getContentRouter().submit(entry);
        return Unit.INSTANCE;
    }
}
