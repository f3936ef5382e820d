package app.dependencies;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.content2.ContentRequest;

/**
 * Two-argument callable bound to an EntryPointDependenciesImpl that forwards each call to its
 * submitContentRequest.
 */
public final class ContentRequestForwarder extends FunctionReferenceImpl implements Function2 {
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
        Continuation continuation = (Continuation) contentRequest;
        // The first argument is the request and the second the continuation, whatever the
        // parameter names say.
        return EntryPointDependenciesImpl.submitContentRequest((EntryPointDependenciesImpl) this.receiver, request, continuation);
    }
}
