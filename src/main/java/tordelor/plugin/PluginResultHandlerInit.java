/*
 * Routes each plugin result to the PluginResultHandler's callbacks as a suspend lambda. invoke
 * copies this template through create with the result, then invokeSuspend runs straight through
 * without suspending. A RenviTroResult becomes a ContentRequest for its URL, sent to onShowModal
 * or onNavigate by its isShowModally flag. A NativeContentResult's request goes to onNavigate
 * unchanged.
 */
package tordelor.plugin;

import app.content.ContentRequest;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tordelor.request.RequestParams;
import url.KgoUrl;

@DebugMetadata(c = "welbemex.tordelor.plugin.PluginResultHandler$init$1", f = "PluginResultHandler.kt", l = {}, m = "invokeSuspend")
public final class PluginResultHandlerInit extends SuspendLambda implements Function2<Object, Object, Object> {

    // The result this copy handles, set by create.
    public Object result;
    // Every copy shares this handler, and its callbacks receive the routed content.
    public final PluginResultHandler handler;

    public PluginResultHandlerInit(PluginResultHandler pluginResultHandler, Continuation continuation) {
        super(2, continuation);
        this.handler = pluginResultHandler;
    }

    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PluginResultHandlerInit pluginResultHandlerInit = new PluginResultHandlerInit(handler, continuation);
        pluginResultHandlerInit.result = obj;
        return (Continuation<Unit>) (Continuation) pluginResultHandlerInit;
    }

    public final Object invoke(Object obj, Object continuation) {
        return ((PluginResultHandlerInit) (Object) create((PluginResult) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Results other than RenviTroResult and NativeContentResult fall through and are ignored.
        PluginResult pluginResult = (PluginResult) this.result;
        PluginResultHandler pluginResultHandler = this.handler;
        if (pluginResult instanceof RenviTroResult) {
            RenviTroResult renviTroResult = (RenviTroResult) pluginResult;
            KgoUrl renviTro = renviTroResult.resultUrl;
            String url = renviTro.getUrl();
            // A null URL string becomes "" in RequestParams, while the KgoUrl itself is still
            // passed as the first argument; the remaining arguments are fixed.
            ContentRequest contentRequest = new ContentRequest(renviTro, new RequestParams(url == null ? "" : url, null, null, false, 30), null, null, null, 124);
            // Modal display goes to onShowModal; otherwise the request is pushed like any other
            // navigation.
            if (renviTroResult.isShowModally) {
                pluginResultHandler.onShowModal.invoke(contentRequest);
            } else {
                pluginResultHandler.onNavigate.invoke(contentRequest);
            }
        } else if (pluginResult instanceof NativeContentResult) {
            NativeContentResult nativeContentResult = (NativeContentResult) pluginResult;
            // Native content results always go to onNavigate with their native content and are never
            // shown modally.
            pluginResultHandler.onNavigate.invoke(nativeContentResult.nativeContentRequest);
        }
        return Unit.INSTANCE;
    }
}
