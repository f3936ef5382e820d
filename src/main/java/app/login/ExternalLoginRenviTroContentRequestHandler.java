package app.login;

import android.content.Context;

import androidx.biometric.u_2;

import app.content2.ContentRequest;

import contentresult.ContentRequestResult;
import contentresult.FailureReason;

import renvitro.RenviTro;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import loginurl.LoginUrlUtils;

import requesthandler.ContentRequestHandler;

import y9.p_2;

/**
 * Handles modo-scheme kgologin URLs that are not kgologin https URLs;
 * InternalLoginRenviTroContentRequestHandler takes the https ones.
 */
public final class ExternalLoginRenviTroContentRequestHandler implements ContentRequestHandler {
    public final ExternalLoginContentPresenter presenter;
    public final Context context;
    public final ea.f_2<Integer> topNavigationBarThemeBackgroundColor;

    static {
        p_2.o0(23, "ExternalLoginRenviTroContentRequestHandler");
    }

    public ExternalLoginRenviTroContentRequestHandler(ExternalLoginContentPresenter externalLoginContentPresenter,
            Context context, ea.f_2<Integer> topNavigationBarThemeBackgroundColor) {
        Intrinsics.checkNotNullParameter(externalLoginContentPresenter, "externalLoginContentPresenter");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(topNavigationBarThemeBackgroundColor, "topNavigationBarThemeBackgroundColor");
        this.presenter = externalLoginContentPresenter;
        this.context = context;
        this.topNavigationBarThemeBackgroundColor = topNavigationBarThemeBackgroundColor;
    }

    @Override
    public final boolean canHandle(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        RenviTro renviTro = contentRequest.renviTro;
        boolean canHandle;
        // The https test is the exact opposite of the internal handler's, so at most one of the
        // two accepts a given URL.
        if (renviTro.isModoSchemeUrl() && renviTro.containsKey("_kgologin_action")
                && !LoginUrlUtils.isKgoLoginHttpsUrl(renviTro)) {
            canHandle = true;
        } else {
            canHandle = false;
        }
        Logger.instance.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final ContentRequestResult handle(ContentRequest contentRequest) {
        ExternalLoginContentPresenter presenter = this.presenter;
        RenviTro loginRenviTro = contentRequest.renviTro;
        Context context = this.context;
        ea.f_2<Integer> topNavigationBarThemeBackgroundColor = this.topNavigationBarThemeBackgroundColor;
        launched: {
            // Only one external login is presented at a time.
            synchronized (presenter) {
                Intrinsics.checkNotNullParameter(loginRenviTro, "loginRenviTro");
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(topNavigationBarThemeBackgroundColor, "topNavigationBarThemeBackgroundColor");
                if (!presenter.loginInProgress) {
                    // The flag is set before the login content is handed off, so a request that
                    // arrives before any result comes back fails with AlreadyInProgress.
                    presenter.loginInProgress = true;
                    u_2.u(presenter.coroutineScope, null, null, new PresentLoginContentLambda(presenter, loginRenviTro,
                            context, topNavigationBarThemeBackgroundColor, null), 3);
                    // Leaving the labelled block skips the failure return and reports Success.
                    break launched;
                }
            }
            return new ContentRequestResult.Failed(contentRequest, FailureReason.AlreadyInProgress.INSTANCE);
        }
        return ContentRequestResult.Success.INSTANCE;
    }
}
