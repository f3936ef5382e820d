/*
 * Exposes EntryPointDependenciesImpl.submitContentRequest as a two-argument suspending function.
 * The bound receiver is the dependencies object that receives each request.
 */
package app.dependencies;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.content.ContentRequest;

public final class ContentRequestRouter extends FunctionReferenceImpl implements Function2 {
    public ContentRequestRouter(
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
        // The arguments are taken in order, request first and then continuation. Wrong types fail
        // at the casts with ClassCastException before anything is submitted.
        return EntryPointDependenciesImpl.submitContentRequest((EntryPointDependenciesImpl) this.receiver, request, continuation);
    }
}
