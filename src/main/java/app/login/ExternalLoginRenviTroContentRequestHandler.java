/*
 * Presents an external login for modo-scheme URLs that carry a _kgologin_action key.
 * handleContentRequest locks the shared ExternalLoginContentPresenter. Only when its
 * loginInProgress flag is false does it set the flag and launch PresentLoginContentLambda in the
 * presenter's scope. The flag stays set until one of the presenter's collectors clears it, and a
 * second request arriving meanwhile gets a Failed result with AlreadyInProgress.
 */
package app.login;

import android.content.Context;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;

import app.content.ContentRequest;

import result.ContentRequestResult;
import result.FailureReason;

import url.KgoUrl;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import loginurl.LoginUrlUtils;

import requesthandler.ContentRequestHandler;

import kotlin.text.StringsKt;

/**
 * Handles modo-scheme kgologin URLs that are not kgologin https URLs;
 * InternalLoginRenviTroContentRequestHandler takes the https ones.
 */
public final class ExternalLoginRenviTroContentRequestHandler implements ContentRequestHandler {
    public final ExternalLoginContentPresenter presenter;
    public final Context context;

    static {
        StringsKt.take("ExternalLoginRenviTroContentRequestHandler", 23);
    }
    /**
     * Passed, together with the context, to each PresentLoginContentLambda this handler launches.
     */
    public final Flow<Integer> topNavigationBarThemeBackgroundColor;

    public ExternalLoginRenviTroContentRequestHandler(ExternalLoginContentPresenter externalLoginContentPresenter,
            Context context, Flow<Integer> topNavigationBarThemeBackgroundColor) {
        Intrinsics.checkNotNullParameter(externalLoginContentPresenter, "externalLoginContentPresenter");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(topNavigationBarThemeBackgroundColor, "topNavigationBarThemeBackgroundColor");
        this.presenter = externalLoginContentPresenter;
        this.context = context;
        this.topNavigationBarThemeBackgroundColor = topNavigationBarThemeBackgroundColor;
    }

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        KgoUrl renviTro = contentRequest.renviTro;
        boolean canHandle;
        // For example, a modo-scheme URL with _kgologin_action that
        // LoginUrlUtils.isKgoLoginHttpsUrl accepts yields false here;
        // InternalLoginRenviTroContentRequestHandler checks for exactly that case.
        if (renviTro.isModoSchemeUrl() && renviTro.containsKey("_kgologin_action")
                && !LoginUrlUtils.isKgoLoginHttpsUrl(renviTro)) {
            canHandle = true;
        } else {
            canHandle = false;
        }
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        KgoUrl loginRenviTro = contentRequest.renviTro;
        launched: {
            // Only one external login is presented at a time.
            synchronized (presenter) {
                Intrinsics.checkNotNullParameter(loginRenviTro, "loginRenviTro");
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(topNavigationBarThemeBackgroundColor, "topNavigationBarThemeBackgroundColor");
                // Checking and setting the flag inside the same lock keeps two concurrent requests
                // from both seeing false and launching two logins.
                if (!presenter.loginInProgress) {
                    presenter.loginInProgress = true;
                    // launch returns at once, so Handled is reported before the login content is
                    // shown, and a failure inside the coroutine does not change this result.
                    BuildersKt.launch(presenter.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PresentLoginContentLambda(presenter, loginRenviTro,
                            context, topNavigationBarThemeBackgroundColor, null));
                    // Leaving the labelled block skips the failure return and reports Handled.
                    break launched;
                }
            }
            return new ContentRequestResult.Failed(contentRequest, FailureReason.AlreadyInProgress.INSTANCE);
        }
        return ContentRequestResult.Handled.INSTANCE;
    }
}
