/*
 * Routes modo-scheme URLs whose text begins with UrlPatterns.PLAIN_URL_NO_TABS into login
 * handling. canHandleContentRequest decides whether a request qualifies. handleContentRequest then
 * builds LoginParams from the renviTro and the current content holder's root, and passes them to
 * LoginParamsHandler for validation. It is one of the handlers that LoginHandlerCompositeFactory
 * groups together.
 */
package app.login;

import app.content.ContentHolder;
import app.content.ContentRequest;

import util.ContentRequestUtils;

import result.ContentRequestResult;

import url.KgoUrl;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import loginparams.LoginParams;
import loginparams.LoginParamsHandler;

import patterns.UrlPatterns;

import requesthandler.ContentRequestHandler;

import kotlin.text.StringsKt;

/**
 * Handles app package scheme login URLs by passing their login params
 * to the {@link LoginParamsHandler}.
 */
public final class AppPackageSchemeLoginRenviTroContentRequestHandler implements ContentRequestHandler {
    /**
     * Receives every LoginParams this handler builds; supplied once at construction and checked
     * non-null there.
     */
    public final LoginParamsHandler loginParamsHandler;

    static {
        StringsKt.take("AppPackageSchemeLoginRenviTroContentRequestHandler", 23);
    }

    public AppPackageSchemeLoginRenviTroContentRequestHandler(LoginParamsHandler loginParamsHandler) {
        Intrinsics.checkNotNullParameter(loginParamsHandler, "loginParamsHandler");
        this.loginParamsHandler = loginParamsHandler;
    }

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        KgoUrl renviTro = contentRequest.renviTro;
        boolean canHandle;
        if (renviTro.isModoSchemeUrl()) {
            String url = renviTro.getUrl();
            // A modo-scheme renviTro with a null URL is reported as not handled rather than
            // failing.
            if (url != null) {
                String plainUrlNoTabs = UrlPatterns.PLAIN_URL_NO_TABS;
                Intrinsics.checkNotNullExpressionValue(plainUrlNoTabs, "PLAIN_URL_NO_TABS");
                // Case-sensitive prefix match (ignoreCase false), so a URL that differs from the
                // pattern only in letter case is not handled.
                canHandle = kotlin.text.StringsKt.startsWith(url, plainUrlNoTabs, false);
            } else {
                canHandle = false;
            }
        } else {
            canHandle = false;
        }
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        ContentHolder contentHolder = contentRequest.contentHolder;
        // A request without a content holder, or a holder with no root, passes null as the root to
        // the LoginParams factory.
        KgoUrl currentContentHolderRoot = contentHolder != null ? contentHolder.getRoot() : null;
        KgoUrl appPackageSchemeLoginDeepLinkRenviTro = contentRequest.renviTro;
        Intrinsics.checkNotNullParameter(appPackageSchemeLoginDeepLinkRenviTro, "renviTro");
        LoginParams loginParams = LoginParams.Factory.create(
                ContentRequestUtils.fromRenviTro(appPackageSchemeLoginDeepLinkRenviTro), currentContentHolderRoot);
        // Returns Handled once the params are handed over; validation results are left to the
        // LoginParamsHandler and never change this return.
        loginParamsHandler.validateAppSchemeLoginDeepLinkParams(loginParams);
        return ContentRequestResult.Handled.INSTANCE;
    }
}
