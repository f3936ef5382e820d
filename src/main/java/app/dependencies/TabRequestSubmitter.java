/*
 * Submits a content request to the owner's content router at a given tab index.
 */
package app.dependencies;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.content.ContentRequest;

public final class TabRequestSubmitter extends Lambda implements Function2 {
    public final EntryPointDependenciesImpl owner;

    public TabRequestSubmitter(EntryPointDependenciesImpl owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Object tabIndex, Object request) {
        // The index arrives boxed; intValue also accepts other number types, and a Long of 2
        // becomes 2.
        int index = ((Number) tabIndex).intValue();
        ContentRequest contentRequest = (ContentRequest) request;
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        // The third argument is always true for requests sent through this submitter.
        this.owner.getContentRouter().submitAtTab(index, contentRequest, true);
        return Unit.INSTANCE;
    }

}
