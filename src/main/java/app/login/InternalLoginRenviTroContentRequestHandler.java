package app.login;

import site.SiteRequest;

import app.content.ContentHolder;
import app.content.ContentRequest;

import result.ContentRequestResult;

import url.KgoUrl;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import loginurl.LoginUrlUtils;

import requesthandler.ContentRequestHandler;

import urls.KgoUrlCreator;

import kotlin.text.StringsKt;

/**
 * Handles modo-scheme kgologin https URLs and sends them to the web content handler after the URL
 * is rewritten.
 */
public final class InternalLoginRenviTroContentRequestHandler implements ContentRequestHandler {
    public final Lazy handler;

    static {
        StringsKt.take("InternalLoginRenviTroContentRequestHandler", 23);
    }

    public InternalLoginRenviTroContentRequestHandler(
            Function0<? extends ContentRequestHandler> createWebContentHttpUrlSchemeContentRequestHandler) {
        Intrinsics.checkNotNullParameter(createWebContentHttpUrlSchemeContentRequestHandler,
                "createWebContentHttpUrlSchemeContentRequestHandler");
        // The web content handler is not created until handler.getValue() is first called.
        handler = kotlin.LazyKt.lazy(new WebContentHandlerProvider(createWebContentHttpUrlSchemeContentRequestHandler));
    }

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        KgoUrl renviTro;
        boolean canHandle;
        // The web handler is asked first, so the first canHandle call creates it even when the URL
        // checks would fail.
        if (((ContentRequestHandler) handler.getValue()).canHandleContentRequest(contentRequest)
                && (renviTro = contentRequest.renviTro).isModoSchemeUrl() && renviTro.containsKey("_kgologin_action")
                && LoginUrlUtils.isKgoLoginHttpsUrl(renviTro)) {
            canHandle = true;
        } else {
            canHandle = false;
        }
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    /**
     * Replaces the login URL with the one resolved against the current content holder root
     * and passes the request on to the web content handler.
     */
    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        try {
            ContentRequestHandler webHandler = (ContentRequestHandler) handler.getValue();
            KgoUrl resolvedRenviTro = null;
            ContentHolder contentHolder = contentRequest.contentHolder;
            KgoUrl root;
            String currentContentHolderRootBaseUrl;
            // With no content holder or no root, the login URL is resolved without a base URL.
            if (contentHolder != null && (root = contentHolder.getRoot()) != null) {
                currentContentHolderRootBaseUrl = root.getBaseUrlOrUrl();
            } else {
                currentContentHolderRootBaseUrl = null;
            }
            KgoUrl renviTro = contentRequest.renviTro;
            String loginUrl = LoginUrlUtils.resolveLoginUrl(renviTro, currentContentHolderRootBaseUrl);
            Function0 getAppUrl = KgoUrlCreator.getAppUrl;
            // The app URL and base URL getters must be set; if either is null this ends in
            // the "init() must be called" exception.
            if (getAppUrl != null) {
                Function0 getBaseUrl = KgoUrlCreator.getBaseUrl;
                if (getBaseUrl != null) {
                    if (loginUrl != null) {
                        Function0 getApplicationId = KgoUrlCreator.getApplicationId;
                        // The application id is only needed, and checked, when a login URL has
                        // been resolved.
                        if (getApplicationId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("getApplicationId");
                            throw null;
                        }
                        resolvedRenviTro = new KgoUrl(loginUrl, getAppUrl, getBaseUrl,
                                getApplicationId);
                    }
                    // When resolution yields no URL, the request goes on with its original renviTro
                    // and apiUrl.
                    KgoUrl targetRenviTro = resolvedRenviTro == null ? renviTro : resolvedRenviTro;
                    SiteRequest apiRequestParams = contentRequest.apiRequestParams;
                    String apiUrl;
                    // The resolved URL's apiUrl is preferred; if it is null, the request's
                    // existing apiUrl is kept.
                    if (resolvedRenviTro == null || (apiUrl = resolvedRenviTro.getRequestPath()) == null) {
                        apiUrl = contentRequest.apiRequestParams.apiUrl;
                    }
                    // The params take the new apiUrl and keep their path; mask 124 (binary
                    // 1111100) replaces only renviTro and apiRequestParams in the request.
                    return webHandler.handleContentRequest(ContentRequest.copy$default(contentRequest, targetRenviTro,
                            apiRequestParams.copy(apiUrl, apiRequestParams.path), null, null,
                            124));
                }
            }
            throw new Exception("KgoUrlCreator.init() must be called before calling create()");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lets a checked Exception escape handleContentRequest() without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
