package app.dependencies;

import app.content2.ContentRequest;

/**
 * Two-argument callable bound to an EntryPointDependenciesImpl that forwards each call to its
 * submitContentRequest.
 */
public final class ContentRequestForwarder extends r9.j_2 implements q9.p_2 {
    public ContentRequestForwarder(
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
        // The first argument is the request and the second the continuation, whatever the
        // parameter names say.
        return EntryPointDependenciesImpl.submitContentRequest((EntryPointDependenciesImpl) this.g, request, continuation);
    }
}
