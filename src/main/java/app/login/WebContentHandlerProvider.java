/*
 * Adapts a handler factory into the Lazy initializer that
 * InternalLoginRenviTroContentRequestHandler uses. Each invoke calls the wrapped factory again, so
 * any caching comes from the Lazy.
 */
package app.login;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import requesthandler.ContentRequestHandler;

public final class WebContentHandlerProvider extends Lambda implements Function0 {
    public final Function0<ContentRequestHandler> provider;

    public WebContentHandlerProvider(Function0<? extends ContentRequestHandler> provider) {
        super(0);
        this.provider = (Function0<ContentRequestHandler>) provider;
    }

    @Override
    public final Object invoke() {
        return provider.invoke();
    }
}
