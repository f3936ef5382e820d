package app.dependencies;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.communicate.CommunicateTokenProvider;

public final class DeviceIdProvider extends FunctionReferenceImpl implements Function1 {
    public DeviceIdProvider(
            int i,
            Object communicateTokenProvider,
            Class communicateTokenProviderClass,
            String i3,
            String getTokenFunction,
            int v1puller) {
        super(i, communicateTokenProvider, communicateTokenProviderClass, i3, getTokenFunction, v1puller);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((CommunicateTokenProvider) this.receiver).getToken((Continuation) continuation);
    }
}
