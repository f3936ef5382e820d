package app.dependencies;

import app.content2.ContentRequest;

public final class ContentRequestRouter extends r9.j_2 implements q9.p_2 {
    public ContentRequestRouter(
            int i,
            Object entryPointDependenciesImpl,
            Class contentRequestRouterClass,
            String i3,
            String contentRequestReceiverClass,
            int contentRequestClass) {
        super(i, entryPointDependenciesImpl, contentRequestRouterClass, i3, contentRequestReceiverClass, contentRequestClass);
    }

    @Override
    public final Object invoke(Object i, Object contentRequest) {
        ContentRequest request = (ContentRequest) i;
        j9.d_2 continuation = (j9.d_2) contentRequest;
        // Same delegation as ContentRequestForwarder: the first argument is the request and the
        // second the continuation, passed to the bound owner.
        return EntryPointDependenciesImpl.submitContentRequest((EntryPointDependenciesImpl) this.g, request, continuation);
    }
}
