/*
 * A no-argument function that builds a PluginRenviTroContentRequestHandler from the scope,
 * activity getter and plugin callback of the handler it wraps;
 * PluginHttpUrlSchemeContentRequestHandler uses it to create its lazy inner handler.
 */
package app.urlscheme;

import app.renvitro.PluginRenviTroContentRequestHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PluginHandlerFactory extends Lambda implements Function0 {
    public final PluginHttpUrlSchemeContentRequestHandler handler;

    public PluginHandlerFactory(PluginHttpUrlSchemeContentRequestHandler pluginHttpUrlSchemeContentRequestHandler) {
        super(0);
        this.handler = pluginHttpUrlSchemeContentRequestHandler;
    }

    @Override
    public final Object invoke() {
        return new PluginRenviTroContentRequestHandler(this.handler.coroutineScope, this.handler.getActivity, this.handler.requestNativeContentFromPlugin);
    }
}
