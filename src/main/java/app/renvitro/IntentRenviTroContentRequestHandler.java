/*
 * Opens intent-scheme URLs carried by content requests as Android activities. The URL is parsed
 * into an Intent, restricted to browsable targets with any explicit component or selector removed,
 * and started from the application context. When no activity matches, an IntentFallback built from
 * the same intent and URL takes over.
 */
package app.renvitro;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import kotlin.text.StringsKt;

import app.content.ContentRequest;


import kotlin.jvm.internal.Intrinsics;


import opener.IntentFallback;

import requesthandler.ContentRequestHandler;

import result.ContentRequestResult;

import timber.log.Timber;

import util.ContentRequestUtils;

public final class IntentRenviTroContentRequestHandler implements ContentRequestHandler {

    public final Context appContext;

    static {
        StringsKt.take("IntentRenviTroContentRequestHandler", 23);
    }

    public IntentRenviTroContentRequestHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The application context is kept instead of the caller's context, which is why every
        // start below needs FLAG_ACTIVITY_NEW_TASK.
        this.appContext = applicationContext;
    }

    @Override
    public boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        boolean canHandle = contentRequest.content.isIntentUrl();
        Timber.d("canHandleContentRequest: " + canHandle);
        return canHandle;
    }

    @Override
    public ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        ContentRequestUtils.validate(this, contentRequest);
        String url = contentRequest.content.getIntentUrl();
        Timber.d("open Intent URL " + url);
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector leaves resolution to the action, data and
            // browsable category alone, so the URL cannot name a specific class to start.
            intent.setComponent(null);
            intent.setSelector(null);
            IntentFallback fallback = new IntentFallback(intent, appContext, url);
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                appContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                fallback.fallback();
            }
        } catch (Exception e) {
            Timber.d("Exception opening intent URL: " + e);
        }

        return ContentRequestResult.Handled.INSTANCE;
    }

}
