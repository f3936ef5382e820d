/*
 * Handles webcal requests by wrapping the raw URL in an AppUrlContent built from KgoUrlCreator's
 * getters and trying to switch its resolved URL to https. The resulting request is then passed to
 * the start-download function. The rewritten AppUrlContent replaces the URL in a copy of the
 * request; when there is no raw URL, the original request is forwarded instead. Once the getters
 * are set, the method always returns Handled, whatever the download function returns.
 */
package app.urlscheme;

import requesthandler.ContentRequestHandler;
import android.net.Uri;
import util.ContentRequestUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import url.AppUrlContent;
import url.KgoUrl;
import app.content.ContentRequest;
import app.renvitro.StartContentDownloadFunction;
import urls.KgoUrlCreator;
import kotlin.text.StringsKt;
import timber.log.Timber;
import result.ContentRequestResult;

public final class WebCalUrlSchemeContentRequestHandler implements ContentRequestHandler {
    /**
     * Receives every forwarded request; its Boolean result is ignored.
     */
    public final Function1<ContentRequest, Boolean> requestHandler;

    static {
        StringsKt.take("WebCalUrlSchemeContentRequestHandler", 23);
    }

    /**
     * The function is stored without a null check, so a null one fails only when a request is
     * handled.
     */
    public WebCalUrlSchemeContentRequestHandler(StartContentDownloadFunction startContentDownload) {
        this.requestHandler = startContentDownload;
    }

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        boolean canHandle = ContentRequestUtils.matchesSchemes(this, contentRequest, "webcal");
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        ContentRequest forwardedRequest;
        // The raw URL is used here, not the full URL that the plugin http handler wraps.
        String rawUrl = contentRequest.url.getRawUrl();
        Function0 appUrlGetter = KgoUrlCreator.getAppUrl;
        // If getAppUrl or getBaseUrl is null, the request is not forwarded and the exception at
        // the end is thrown.
        if (appUrlGetter != null) {
            Function0 baseUrlGetter = KgoUrlCreator.getBaseUrl;
            if (baseUrlGetter != null) {
                AppUrlContent renviTro;
                if (rawUrl == null) {
                    renviTro = null;
                } else {
                    Function0 applicationIdGetter = KgoUrlCreator.getApplicationId;
                    // getApplicationId is only required when a raw URL exists.
                    if (applicationIdGetter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("getApplicationId");
                        throw null;
                    }
                    renviTro = new AppUrlContent(rawUrl, appUrlGetter, baseUrlGetter, applicationIdGetter);
                }
                if (renviTro != null) {
                    KgoUrl resolvedUrl = renviTro.resolvedUrl;
                    KgoUrl withResolvedUrl = renviTro;
                    // Each failing step reports an invalid state and leaves withResolvedUrl as
                    // renviTro itself, so the request still goes on without the https rewrite.
                    if (resolvedUrl == null) {
                        KgoUrlCreator.reportInvalidState(renviTro, "RenviTro was not in a valid state before attempting to set scheme");
                    } else {
                        Uri uri = resolvedUrl.toUri();
                        if (uri == null) {
                            KgoUrlCreator.reportInvalidState(renviTro, "RenviTro was not in a valid state before attempting to set scheme");
                        } else {
                            Uri.Builder buildUpon = uri.buildUpon();
                            if (buildUpon == null) {
                                KgoUrlCreator.reportInvalidState(renviTro, "RenviTro was not in a valid state before attempting to set scheme");
                            } else {
                                // Only the scheme is replaced, so a webcal URL keeps its host,
                                // path and query and gains the https scheme.
                                String httpsUrl = buildUpon.scheme("https").build().toString();
                                Intrinsics.checkNotNullExpressionValue(httpsUrl, "toString(...)");
                                // withUrl builds a new KgoUrl from the https string; only a
                                // non-null result replaces the fallback.
                                KgoUrl withUrl = renviTro.withUrl(httpsUrl);
                                if (withUrl == null) {
                                    KgoUrlCreator.reportInvalidState(renviTro, "RenviTro was not in a valid state before attempting to set scheme");
                                } else {
                                    withResolvedUrl = withUrl;
                                }
                            }
                        }
                    }
                    // Written back on every path that had a URL, so resolvedUrl ends up as the
                    // https form or as renviTro itself.
                    renviTro.resolvedUrl = withResolvedUrl;
                } else {
                    renviTro = null;
                }
                if (renviTro != null) {
                    // The copy carries renviTro, whose resolvedUrl was just written, in place of
                    // the webcal URL.
                    forwardedRequest = ContentRequest.copy$default(contentRequest, renviTro, null, null, null, 126);
                } else {
                    forwardedRequest = contentRequest;
                }
                // Forwarding happens synchronously before Handled is returned.
                this.requestHandler.invoke(forwardedRequest);
                return ContentRequestResult.Handled.INSTANCE;
            }
        }
        // sneakyThrow always throws, so this outer throw never completes and only ends the method.
        throw sneakyThrow(new Exception("RenviTroCreator.init() must be called before calling create()"));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
