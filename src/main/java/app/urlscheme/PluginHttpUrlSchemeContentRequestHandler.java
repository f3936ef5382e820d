/*
 * Handles http and https requests that are app URLs. Each request's full URL is wrapped in an
 * AppUrlContent built from the URL getters in KgoUrlCreator. A copy of the request carrying it is
 * passed to a PluginRenviTroContentRequestHandler that is created on first use and then reused. If
 * that inner handler declines the copy, the original request is delegated. The KgoUrlCreator
 * getters must be set before any request is handled.
 */
package app.urlscheme;

import requesthandler.ContentRequestHandler;
import kotlin.LazyKt;
import util.ContentRequestUtils;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import url.AppUrlContent;
import app.content.ContentRequest;
import app.renvitro.GetActivityFunction;
import urls.KgoUrlCreator;
import kotlin.text.StringsKt;
import timber.log.Timber;
import result.ContentRequestResult;

public final class PluginHttpUrlSchemeContentRequestHandler implements ContentRequestHandler {
    public final CoroutineScope coroutineScope;
    public final Function1<Continuation<? super androidx.appcompat.app.AppCompatActivity>, Object> getActivity;
    /**
     * Holds the inner handler; Kotlin's default lazy is synchronized, so PluginHandlerFactory runs
     * at most once even when first requests arrive concurrently.
     */
    public final Lazy handlerLazy;
    public final Function2<ContentRequest, Continuation<? super Unit>, Object> requestNativeContentFromPlugin;

    static {
        StringsKt.take("PluginHttpUrlSchemeContentRequestHandler", 23);
    }

    public PluginHttpUrlSchemeContentRequestHandler(CoroutineScope coroutineScope, GetActivityFunction getActivity, Function2 requestNativeContentFromPlugin) {
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(requestNativeContentFromPlugin, "requestNativeContentFromPlugin");
        this.coroutineScope = coroutineScope;
        this.getActivity = getActivity;
        this.requestNativeContentFromPlugin = requestNativeContentFromPlugin;
        this.handlerLazy = LazyKt.lazy(new PluginHandlerFactory(this));
    }

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        // Both tests must pass, so an https URL that is not an app URL returns false.
        boolean canHandle = ContentRequestUtils.matchesSchemes(this, contentRequest, "http", "https") && contentRequest.url.isAppUrl();
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        ContentRequestUtils.validate(this, contentRequest);
        String fullUrl = contentRequest.url.getFullUrl();
        // The getters are read afresh on every request; if getAppUrl or getBaseUrl is still null,
        // control skips to the exception at the end.
        Function0 appUrlGetter = KgoUrlCreator.getAppUrl;
        if (appUrlGetter != null) {
            Function0 baseUrlGetter = KgoUrlCreator.getBaseUrl;
            if (baseUrlGetter != null) {
                AppUrlContent renviTro;
                // A null full URL leaves renviTro null, which checkNotNull then rejects with a
                // NullPointerException.
                if (fullUrl == null) {
                    renviTro = null;
                } else {
                    // getApplicationId is only checked when there is a URL to wrap; if it is
                    // unset, an UninitializedPropertyAccessException is thrown.
                    Function0 applicationIdGetter = KgoUrlCreator.getApplicationId;
                    if (applicationIdGetter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("getApplicationId");
                        throw null;
                    }
                    renviTro = new AppUrlContent(fullUrl, appUrlGetter, baseUrlGetter, applicationIdGetter);
                }
                Intrinsics.checkNotNull(renviTro);
                ContentRequest resolvedRequest = ContentRequest.copy$default(contentRequest, renviTro, null, null, null, 126);
                // The inner handler's result is returned as it is; a decline yields Delegated for
                // the original request, not for the rewritten copy.
                return ((ContentRequestHandler) handlerLazy.getValue()).canHandleContentRequest(resolvedRequest) ? ((ContentRequestHandler) handlerLazy.getValue()).handleContentRequest(resolvedRequest) : new ContentRequestResult.Delegated(contentRequest);
            }
        }
        // sneakyThrow always throws, so the outer throw is never reached and only ends the method.
        throw sneakyThrow(new Exception("RenviTroCreator.init() must be called before calling create()"));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
