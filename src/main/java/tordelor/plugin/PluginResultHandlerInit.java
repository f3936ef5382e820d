package tordelor.plugin;

import app.content2.ContentRequest;
import tordelor.request.RequestParams;
import tordelor.url.RenviTro;

@l9.e_2(c = "welbemex.tordelor.plugin.PluginResultHandler$init$1", f = "PluginResultHandler.kt", l = {}, m = "invokeSuspend")
public final class PluginResultHandlerInit extends l9.h_2 implements q9.p_2 {

    public Object result;
    public final PluginResultHandler handler;

    public PluginResultHandlerInit(PluginResultHandler pluginResultHandler, j9.d_2 continuation) {
        super(2, continuation);
        this.handler = pluginResultHandler;
    }

    public final j9.d_2 create(Object obj, j9.d_2 continuation) {
        PluginResultHandlerInit pluginResultHandlerInit = new PluginResultHandlerInit(handler, continuation);
        pluginResultHandlerInit.result = obj;
        return pluginResultHandlerInit;
    }

    public final Object invoke(Object obj, Object continuation) {
        return ((PluginResultHandlerInit) create((PluginResult) obj, (j9.d_2) continuation)).invokeSuspend(g9.n_2.a);
    }

    public final Object invokeSuspend(Object result) {
        k9.a_2 coroutineSingletons = k9.a_2.COROUTINE_SUSPENDED;
        g9.i_2.b(result);
        // Results other than RenviTroResult and NativeContentResult fall through and are ignored.
        PluginResult pluginResult = (PluginResult) this.result;
        boolean z = pluginResult instanceof RenviTroResult;
        PluginResultHandler pluginResultHandler = this.handler;
        if (z) {
            RenviTroResult renviTroResult = (RenviTroResult) pluginResult;
            pluginResultHandler.getClass();
            RenviTro renviTro = renviTroResult.resultUrl;
            String url = renviTro.getUrl();
            // A null URL becomes an empty string in the request params, so the request always
            // carries a non-null URL string.
            ContentRequest contentRequest = new ContentRequest(renviTro, new RequestParams(url == null ? "" : url, null, null, false, 30), null, null, null, 124);
            // Only an explicit isShowModally flag sends the request to onShowModal; everything
            // else goes to onNavigate.
            if (renviTroResult.isShowModally) {
                pluginResultHandler.onShowModal.invoke(contentRequest);
            } else {
                pluginResultHandler.onNavigate.invoke(contentRequest);
            }
        } else if (pluginResult instanceof NativeContentResult) {
            NativeContentResult nativeContentResult = (NativeContentResult) pluginResult;
            pluginResultHandler.getClass();
            nativeContentResult.getClass();
            // Native content results always go to onNavigate with a null request and are never
            // shown modally.
            pluginResultHandler.onNavigate.invoke(null);
        }
        return g9.n_2.a;
    }
}
