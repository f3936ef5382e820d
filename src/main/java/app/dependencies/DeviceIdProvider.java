/*
 * A callable bound to a CommunicateTokenProvider whose single argument is the caller's
 * Continuation, which it passes to getToken. It hands back getToken's result unchanged: the token,
 * or the coroutine suspension marker when the lookup suspends.
 */
package app.dependencies;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.communicate.CommunicateTokenProvider;

public final class DeviceIdProvider extends FunctionReferenceImpl implements Function1 {
    public DeviceIdProvider(
            int arity,
            Object receiver,
            Class owner,
            String name,
            String signature,
            int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((CommunicateTokenProvider) this.receiver).getToken((Continuation) continuation);
    }
}
