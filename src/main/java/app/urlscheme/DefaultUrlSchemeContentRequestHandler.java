package app.urlscheme;

import requesthandler.ContentRequestHandler;
import android.content.Context;
import util.ExternalBrowser;
import kotlin.jvm.internal.Intrinsics;
import app.content.ContentRequest;
import kotlin.text.StringsKt;
import timber.log.Timber;
import result.ContentRequestResult;

/**
 * Catch-all handler: canHandleContentRequest always returns true, so it accepts any request that
 * reaches it and passes the whole URL to ExternalBrowser.
 */
public final class DefaultUrlSchemeContentRequestHandler implements ContentRequestHandler {
    public final Context appContext;

    static {
        StringsKt.take("DefaultUrlSchemeContentRequestHandler", 23);
    }

    public DefaultUrlSchemeContentRequestHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.appContext = applicationContext;
    }

    @Override
    public final boolean canHandleContentRequest(ContentRequest contentRequest) {
        Intrinsics.checkNotNullParameter(contentRequest, "contentRequest");
        Timber.d("canHandleContentRequest: true");
        return true;
    }

    @Override
    public final ContentRequestResult handleContentRequest(ContentRequest contentRequest) {
        String rawUrl = contentRequest.url.getRawUrl();
        // The whole URL goes to the opener: opaque URLs (mailto:, sms:, geo:) have no host.
        ExternalBrowser.open(this.appContext, rawUrl);
        return ContentRequestResult.Handled.INSTANCE;
    }
}
