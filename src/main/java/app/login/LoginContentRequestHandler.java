/*
 * Serves as the single entry point for login-related content requests. It checks that the renviTro
 * is a modo-scheme URL and defers the rest of the check, and all of the handling, to a
 * CompositeContentRequestHandler that LoginHandlerCompositeFactory builds on first use.
 */
package app.login;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import app.content.ContentRequest;

import result.ContentRequestResult;

import creator.UrlCreator;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import loginparams.LoginParamsHandler;

import requesthandler.ContentRequestHandler;

public final class LoginContentRequestHandler implements ContentRequestHandler {
    /**
     * Lazy holder of that composite. The factory runs the first time either method reaches
     * getValue(), and the same instance serves every later call.
     */
    public final Lazy handler;

    public LoginContentRequestHandler(Context context, Function0 createWebContentHttpUrlSchemeContentRequestHandler,
            UrlCreator urlCreator, CoroutineScope coroutineScope, kotlinx.coroutines.flow.Flow topNavigationBarThemeBackgroundColor,
            ExternalLoginContentPresenter presenter, LoginParamsHandler loginParamsHandler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(createWebContentHttpUrlSchemeContentRequestHandler,
                "createWebContentHttpUrlSchemeContentRequestHandler");
        Intrinsics.checkNotNullParameter(loginParamsHandler, "loginParamsHandler");
        Intrinsics.checkNotNullParameter(topNavigationBarThemeBackgroundColor, "topNavigationBarThemeBackgroundColor");
        handler = kotlin.LazyKt.lazy(new LoginHandlerCompositeFactory(context, createWebContentHttpUrlSchemeContentRequestHandler,
                urlCreator, coroutineScope, topNavigationBarThemeBackgroundColor, presenter, loginParamsHandler));
    }

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        // The cheap scheme test comes first, so non-modo URLs never cause the composite or its
        // four handlers to be created.
        return contentRequest.renviTro.isModoSchemeUrl()
                && ((ContentRequestHandler) handler.getValue()).canHandleContentRequest(contentRequest);
    }

    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        // Calls the composite without the scheme test, so callers are expected to call
        // canHandleContentRequest first.
        return ((ContentRequestHandler) handler.getValue()).handleContentRequest(contentRequest);
    }
}
