package app.dependencies;

import app.communicate.CommunicateTokenProvider;

public final class SiteContextResolver extends r9.j_2 implements q9.l_2 {
    public SiteContextResolver(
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
        return ((CommunicateTokenProvider) this.g).getToken((j9.d_2) continuation);
    }
}
