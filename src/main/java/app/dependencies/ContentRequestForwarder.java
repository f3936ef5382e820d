/*
 * Binds EntryPointDependenciesImpl.submitContentRequest as a two-argument function reference. The
 * constructor receiver is the dependencies object, and invoke passes it to the static method
 * together with the request and continuation.
 */
package app.dependencies;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.content.ContentRequest;

public final class ContentRequestForwarder extends FunctionReferenceImpl implements Function2 {
    public ContentRequestForwarder(
            int arity,
            Object receiver,
            Class owner,
            String name,
            String signature,
            int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        ContentRequest request = (ContentRequest) p0;
        Continuation continuation = (Continuation) p1;
        // The receiver must be an EntryPointDependenciesImpl, and the result may be the suspension
        // marker.
        return EntryPointDependenciesImpl.submitContentRequest((EntryPointDependenciesImpl) this.receiver, request, continuation);
    }
}
