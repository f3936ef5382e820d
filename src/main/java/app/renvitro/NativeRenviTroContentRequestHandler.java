/*
 * Resolves native-content requests against the activity that the provider returns at handling
 * time. With no activity, the request fails with NoActivity. A match by NativeContentMatcher
 * counts as Handled. Otherwise the fallback handler is tried, and if it declines, the request
 * fails with NotHandled.
 */
package app.renvitro;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.text.StringsKt;

import app.content.ContentRequest;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;


import nativecontent.NativeContentMatcher;

import requesthandler.ContentRequestHandler;

import requesthandler.FallbackHandler;

import result.ContentRequestResult;

import result.FailureReason;

import timber.log.Timber;

import util.ContentRequestUtils;

/**
 * Handles Native KgoURLs by attempting to resolve them to an in-app native screen.
 * If they cannot be resolved, the fallbackHandler is used when it can handle the request.
 */
public final class NativeRenviTroContentRequestHandler implements ContentRequestHandler {

    /**
     * Called once per handled request, not at construction, so it sees whichever activity is
     * current at that moment, and it may return null.
     */
    public final Function0<AppCompatActivity> activityProvider;
    public final ContentRequestHandler fallbackHandler;

    static {
        StringsKt.take("NativeRenviTroContentRequestHandler", 23);
    }

    public NativeRenviTroContentRequestHandler(
            FallbackHandler fallbackHandler,
            CurrentActivityFunction activityProvider
    ) {
        this.fallbackHandler = fallbackHandler;
        this.activityProvider = activityProvider;
    }

    @Override
    public boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        boolean canHandle = contentRequest.content.isNativeContent();
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        ContentRequestUtils.validate(this, contentRequest);
        AppCompatActivity activity = activityProvider.invoke();
        if (activity == null) {
            return new ContentRequestResult.Failed(contentRequest, FailureReason.NoActivity.INSTANCE);
        }
        ContentRequestResult result;

        // The matcher needs the live activity as well as the URL, and its boolean alone decides
        // between Handled and the fallback path.
        if (NativeContentMatcher.matches(activity, contentRequest.content)) {
            result = ContentRequestResult.Handled.INSTANCE;
        } else {
            // The fallback is asked first, so its own result, success or failure, is returned
            // unchanged, and only for requests it accepts.
            if (fallbackHandler.canHandleContentRequest(contentRequest)) {
                result = fallbackHandler.handleContentRequest(contentRequest);
            } else {
                result = new ContentRequestResult.Failed(contentRequest, FailureReason.NotHandled.INSTANCE);
            }
        }

        return result;
    }

}
