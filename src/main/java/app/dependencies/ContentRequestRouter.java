package app.dependencies;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.content2.ContentRequest;

public final class ContentRequestRouter extends FunctionReferenceImpl implements Function2 {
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
        Continuation continuation = (Continuation) contentRequest;
        // Same delegation as ContentRequestForwarder: the first argument is the request and the
        // second the continuation, passed to the bound owner.
        return EntryPointDependenciesImpl.submitContentRequest((EntryPointDependenciesImpl) this.receiver, request, continuation);
    }
}
